package ads;

import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final int index;
    public final String placement;
    public final AdManager owner;
    public final boolean showError;

    public InterstitialFullScreenCallback(  AdManager dim, int index, String s, boolean showError) {
        this.owner = dim;
        this.index = index;
        placement = s;
        this.showError = showError;
    }

   @Override
   public final void onAdDismissedFullScreenContent() {
      AdManager dim = this.owner;
      // The loading dialog is closed only when the ad is dismissed; the show-failure path leaves
      // it as it is.
      Dialog dialog = dim.loadingDialog;
      AdManager.dismissDialog(dialog);
      // A shown interstitial is not kept. It is cleared and reloaded only when a preload flag is
      // 1.
      AppConfig.interstitialAd = null;
      int x = AppConfig.interstitialPreload;
      if (x == 1 || AppConfig.adPreload == 1) {
         dim.loadInterstitial();
      }

      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      AppConfig.interstitialAd = null;
      int x = AppConfig.interstitialPreload;
      AdManager dim = this.owner;
      if (x == 1 || AppConfig.adPreload == 1) {
         dim.loadInterstitial();
      }

      // showError chooses between the fallback interstitial and continuing with onComplete.
      if (this.showError) {
         dim.showFallbackInterstitial(this.index, placement);
      } else {
         dim.listener.onComplete(this.index, placement);
      }

   }
}
