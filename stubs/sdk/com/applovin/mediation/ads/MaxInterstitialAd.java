// Stand-in for AppLovin MAX's MaxInterstitialAd: every load answers "no fill"; it is never ready.
package com.applovin.mediation.ads;

import android.app.Activity;

import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxError.answerLater(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxError.noFill());
            }
        });
    }

    /**
     * Always false here; in MAX it turns true once an ad has loaded.
     */
    public boolean isReady() {
        return false;
    }

    /** Nothing is ever loaded, so nothing shows. */
    public void showAd() {
    }

    public void destroy() {
        listener = null;
    }
}
