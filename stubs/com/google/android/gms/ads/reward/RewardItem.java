// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: ads never fill.
package com.google.android.gms.ads.reward;

/** What a watched rewarded ad grants. */
public interface RewardItem {
}
