// Stand-in for the AdMob SDK's native express view (an ad service, not rebuilt): an empty view that loads no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class NativeExpressAdView extends View {
    public NativeExpressAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing in this stub, unlike AdMob, which requests and shows an ad.
     */
    public void loadAd(AdRequest request) {
    }
}
