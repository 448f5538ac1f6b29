// Stand-in for AppLovin MAX's MaxNativeAdLoader: every load answers "no fill".
package com.applovin.mediation.nativeAds;

import android.content.Context;

import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never fetches an ad, unlike MAX: no fill reaches the listener after 100 ms.
     */
    public void loadAd() {
        MaxError.answerLater(() -> {
            if (listener != null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.noFill());
            }
        });
    }

    /** After destroy() the loader answers nothing more. */
    public void destroy() {
        listener = null;
    }
}
