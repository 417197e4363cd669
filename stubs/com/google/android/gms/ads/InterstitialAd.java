// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: ads never fill.
package com.google.android.gms.ads;

import android.content.Context;

/** A full-screen ad that never loads, so there is never anything to show. */
public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    public void setAdListener(AdListener listener) {
    }

    /**
     * Always false here, unlike the SDK once an ad has loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
