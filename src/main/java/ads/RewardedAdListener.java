/*
 * Drives one AppLovin MAX rewarded ad for AdManager. A load shows the ad only when isReady is
 * true. Load failure, display failure and hide each report completion to the owner's listener with
 * the index and placement. A granted reward sets AppConfig.rewardEarned to true. Video start,
 * video completion, click and display events are ignored.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;

public final class RewardedAdListener implements MaxRewardedAdListener {
    public final int index;

    public RewardedAdListener(  AdManager manager, MaxRewardedAd rewardedAd, int index, String placement) {
        this.owner = manager;
        this.rewardedAd = rewardedAd;
        this.index = index;
        this.placement = placement;
    }

   public final MaxRewardedAd rewardedAd;
    public final AdManager owner;
    public final String placement;

   @Override
   public final void onAdClicked(MaxAd maxAd) {

   }

   @Override
   public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdDisplayed(MaxAd maxAd) {

   }

   @Override
   public final void onAdHidden(MaxAd maxAd) {
      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdLoaded(MaxAd maxAd) {
      if (this.rewardedAd.isReady()) {
         this.rewardedAd.showAd();
      }

   }

   @Override
   public final void onRewardedVideoCompleted(MaxAd maxAd) {

   }

   @Override
   public final void onRewardedVideoStarted(MaxAd maxAd) {

   }

   @Override
   public final void onUserRewarded(MaxAd maxAd, MaxReward maxReward) {
      // Only this event sets the flag, and ProgressAdClickListener sets it back to false before
      // each attempt.
      AppConfig.rewardEarned = true;
   }
}
