// Stand-in for Google Mobile Ads' MobileAds: there is no SDK to start.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    private MobileAds() {
    }

    public static void initialize(Context context) {
    }

    // No ad inspector exists here: the listener is told it closed with no error.
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        // Answers at once, where Google Mobile Ads opens its inspector first.
        listener.onAdInspectorClosed(null);
    }

    public interface OnAdInspectorClosedListener {
        void onAdInspectorClosed(AdError error);
    }
}
