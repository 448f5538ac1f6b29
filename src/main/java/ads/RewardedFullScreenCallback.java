package ads;

import android.app.Dialog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class RewardedFullScreenCallback extends FullScreenContentCallback {
    public final int index;

    public final String placement;

   public RewardedFullScreenCallback(  AdManager dim, int index, String s) {
      this.owner = dim;
      this.index = index;
      placement = s;
   }

   public final AdManager owner;

   @Override
   public final void onAdDismissedFullScreenContent() {
      super.onAdDismissedFullScreenContent();
      AdManager dim = this.owner;
      Dialog dialog = dim.progressDialog;
      AdManager.dismissDialog(dialog);
      // A shown ad is not kept. The reference is dropped and a new load starts before the flow
      // continues.
      AppConfig.rewardedAd = null;
      dim.loadRewardedAd();
      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdFailedToShowFullScreenContent(AdError adError) {
      super.onAdFailedToShowFullScreenContent(adError);
      // This path does not dismiss the progress dialog. The fallback or onComplete takes over from
      // here.
      AppConfig.rewardedAd = null;
      AdManager dim = this.owner;
      dim.loadRewardedAd();
      if (AppConfig.rewardedFallbackEnabled) {
         dim.showFallbackRewarded(this.index, placement);
      } else {
         dim.listener.onComplete(this.index, placement);
      }

   }
}
