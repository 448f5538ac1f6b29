// Stand-in for AppLovin MAX's MaxNativeAdView (no native ad ever loads, so no instance exists);
// b(..) stands in for its internal click hand-off, which has no ad to pass the click to.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public abstract class MaxNativeAdView extends FrameLayout {
    protected MaxNativeAdView(Context context) {
        super(context);
    }

    public static void b(MaxNativeAd ad, View view) {
    }
}
