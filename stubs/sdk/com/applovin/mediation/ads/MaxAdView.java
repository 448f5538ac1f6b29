// Stand-in for AppLovin MAX's MaxAdView (banner): every load answers "no fill".
package com.applovin.mediation.ads;

import android.content.Context;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    /**
     * Never requests an ad, unlike AppLovin MAX: the listener gets no fill about 100 ms later.
     */
    public void loadAd() {
        MaxError.answerLater(() -> {
            if (listener != null) {
                listener.onAdLoadFailed(adUnitId, MaxError.noFill());
            }
        });
    }

    public void startAutoRefresh() {
    }

    /** After destroy() the view answers nothing more. */
    public void destroy() {
        listener = null;
        removeAllViews();
    }
}
