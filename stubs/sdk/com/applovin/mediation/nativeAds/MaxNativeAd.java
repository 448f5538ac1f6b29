// Stand-in for AppLovin MAX's MaxNativeAd (no native ad ever loads, so no instance exists).
package com.applovin.mediation.nativeAds;

public abstract class MaxNativeAd {
}
