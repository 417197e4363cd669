/*
 * Builds store page addresses from one fixed prefix and opens them with an ACTION_VIEW intent
 * started from the caller's context.
 */
package com.elrerel.mathstuff.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.elrerel.mathstuff.R;

/**
 * Opens this app's pages in the store.
 */
public class StoreLinks {
    private static final String STORE = "https://play.google.com/store/apps/";

    /** This app's own store page, where it can be rated. */
    public static void rateApp(Context context) {
        open(context, STORE + "details?id=" + context.getPackageName());
    }

    /** The store's page of the publisher's apps. */
    public static void showMoreApps(Context context) {
        // The developer page is chosen by the publisher_name string resource, so editing that
        // resource changes which page opens.
        open(context, STORE + "developer?id=" + context.getString(R.string.publisher_name));
    }

    private static void open(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
