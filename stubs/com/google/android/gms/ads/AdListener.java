// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: ads never fill.
package com.google.android.gms.ads;

/** Callbacks of a banner or interstitial; the stand-in never fills, so it calls none of them. */
public abstract class AdListener {
    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
