// Stand-in for the AdMob SDK's AdListener (an ad service, not rebuilt).
package com.google.android.gms.ads;

public abstract class AdListener {
    /**
     * Only onAdClosed exists here. The SDK's AdListener also has load, open and failure callbacks.
     */
    public void onAdClosed() {
    }
}
