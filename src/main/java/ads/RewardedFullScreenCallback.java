/*
 * Follows a shown AdMob rewarded ad for AdManager. Dismissal and show failure both clear
 * AppConfig.rewardedAd and request a replacement through loadRewardedAd. Dismissal then closes the
 * progress dialog and reports completion. A show failure goes to the fallback rewarded ad when
 * AppConfig.rewardedFallbackEnabled is set, and otherwise reports completion without closing the
 * dialog.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final int index;

    public final String placement;

   public RewardedFullScreenCallback(  AdManager manager, int index, String placement) {
      this.owner = manager;
      this.index = index;
      this.placement = placement;
   }

   public final AdManager owner;

   @Override
   public final void onAdDismissedFullScreenContent() {
      super.onAdDismissedFullScreenContent();
      AdManager manager = this.owner;
      AdManager.dismissDialog(manager.progressDialog);
      // The used ad is cleared before the reload so it is not shown again.
      AppConfig.rewardedAd = null;
      manager.loadRewardedAd();
      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      super.onAdFailedToShowFullScreenContent(adError);
      AppConfig.rewardedAd = null;
      AdManager manager = this.owner;
      manager.loadRewardedAd();
      if (AppConfig.rewardedFallbackEnabled) {
         manager.showFallbackRewarded(this.index, placement);
      } else {
         manager.listener.onComplete(this.index, placement);
      }

   }
}
