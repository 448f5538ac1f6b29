// Stands in for a library-internal ad-loader type named by AdViewListener kind 1 (merged library code); only the members called.
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public abstract class tj0 {
    public static String x1(LoadAdError error) {
        return error.getMessage();
    }

    public abstract void y1(String message, String extra);

    public abstract void I0(AdView adView, String placement, String extra);
}
