// Stand-in for the Google Mobile Ads SDK, which no registry reached here serves: ads never fill.
package com.google.android.gms.ads.initialization;

/** What initialization reports. */
public interface InitializationStatus {
}
