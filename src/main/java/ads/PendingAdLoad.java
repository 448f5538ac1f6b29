package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** An interstitial loaded on demand behind the loading dialog; shown at once, else the flow goes on. */
public final class PendingAdLoad extends InterstitialAdLoadCallback {
    public final AdManager owner;
    public final int index;
    public final String placement;
    public final boolean useFallback;

    public PendingAdLoad(AdManager owner, int index, String placement, boolean useFallback) {
        this.owner = owner;
        this.index = index;
        this.placement = placement;
        this.useFallback = useFallback;
    }

    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        AdManager.dismissDialog(owner.loadingDialog);
        interstitialAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 1));
        interstitialAd.show(owner.activity);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        AdManager.dismissDialog(owner.loadingDialog);
        if (useFallback) {
            owner.showFallbackInterstitial(index, placement);
        } else {
            owner.listener.onComplete(index, placement);
        }
    }
}
