/*
 * Drives one AppLovin MAX interstitial from load to close for AdManager, and shows the ad as soon
 * as it loads. Load failure, display failure and hide all end the same way. Each clears
 * AppConfig.maxInterstitialAd, asks AdManager for a new MAX interstitial when
 * AppConfig.interstitialPreload or AppConfig.adPreload is 1, and reports completion to the owner's
 * listener with the index and placement. Click and display events are ignored.
 */
package ads;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxInterstitialAd;

public final class InterstitialAdListener implements MaxAdListener {
    public final int index;
    public final MaxInterstitialAd interstitialAd;
    public final AdManager owner;
    public InterstitialAdListener( AdManager manager, MaxInterstitialAd interstitialAd, int index, String placement) {
        this.owner = manager;
        this.interstitialAd = interstitialAd;
        this.index = index;
        this.placement = placement;
    }

   public final String placement;

   @Override
   public final void onAdClicked(MaxAd maxAd) {

   }

   @Override
   public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
      AppConfig.maxInterstitialAd = null;
      // Only the value 1 triggers the reload; for example, 0 in both flags skips it.
      if (AppConfig.interstitialPreload == 1 || AppConfig.adPreload == 1) {
         this.owner.loadMaxInterstitial();
      }

      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdDisplayed(MaxAd maxAd) {

   }

   @Override
   public final void onAdHidden(MaxAd maxAd) {
      AppConfig.maxInterstitialAd = null;
      if (AppConfig.interstitialPreload == 1 || AppConfig.adPreload == 1) {
         this.owner.loadMaxInterstitial();
      }

      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
      AppConfig.maxInterstitialAd = null;
      if (AppConfig.interstitialPreload == 1 || AppConfig.adPreload == 1) {
         this.owner.loadMaxInterstitial();
      }

      this.owner.listener.onComplete(this.index, placement);
   }

   @Override
   public final void onAdLoaded(MaxAd maxAd) {
      // The ad is shown straight from the load event with no isReady check.
      this.interstitialAd.showAd();
   }
}
