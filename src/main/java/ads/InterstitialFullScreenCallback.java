/*
 * Follows a shown AdMob interstitial for AdManager. Dismissal and show failure both free
 * AppConfig.interstitialAd and reload through loadInterstitial when interstitialPreload or
 * adPreload is 1. Dismissal also closes the loading dialog and reports completion. A show failure
 * does not close the dialog; it either shows the fallback interstitial or reports completion,
 * depending on useFallback.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class InterstitialFullScreenCallback extends FullScreenContentCallback {
    public final int index;
    public final String placement;
    public final AdManager owner;
    public final boolean useFallback;

    public InterstitialFullScreenCallback(  AdManager manager, int index, String placement, boolean useFallback) {
        this.owner = manager;
        this.index = index;
        this.placement = placement;
        this.useFallback = useFallback;
    }

   @Override
   public final void onAdDismissedFullScreenContent() {
      AdManager manager = this.owner;
      // The dialog is closed before completion is reported, so the listener runs with it gone.
      AdManager.dismissDialog(manager.loadingDialog);
      AppConfig.interstitialAd = null;
      if (AppConfig.interstitialPreload == 1 || AppConfig.adPreload == 1) {
         manager.loadInterstitial();
      }

      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      AppConfig.interstitialAd = null;
      AdManager manager = this.owner;
      if (AppConfig.interstitialPreload == 1 || AppConfig.adPreload == 1) {
         manager.loadInterstitial();
      }

      // useFallback chooses between the fallback interstitial and continuing with onComplete.
      if (this.useFallback) {
         manager.showFallbackInterstitial(this.index, placement);
      } else {
         manager.listener.onComplete(this.index, placement);
      }

   }
}
