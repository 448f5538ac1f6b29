/*
 * Keeps the shared AppConfig.rewardedAd slot matched to the last AdMob rewarded load: a loaded ad
 * is stored and a failed load clears the slot. Unlike InterstitialLoadCallback, a failure is not
 * retried.
 */
package ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedLoadCallback extends RewardedAdLoadCallback {
   public RewardedLoadCallback(AdManager manager) {}

   @Override
   public final void onAdFailedToLoad(LoadAdError adError) {
      super.onAdFailedToLoad(adError);
      AppConfig.rewardedAd = null;
   }

   @Override
   public final void onAdLoaded(RewardedAd rewardedAd) {
      super.onAdLoaded(rewardedAd);
      AppConfig.rewardedAd = rewardedAd;
   }
}
