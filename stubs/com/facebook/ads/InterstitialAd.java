// Stand-in for the Audience Network SDK's interstitial (an ad service, not rebuilt): the app only
// declares a field of this type.
package com.facebook.ads;

public class InterstitialAd {
}
