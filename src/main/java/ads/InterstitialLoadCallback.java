package ads;

import android.os.Handler;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
   public final AdManager owner;
    public InterstitialLoadCallback(  AdManager manager) {
        this.owner = manager;
    }
   @Override
   public final void onAdFailedToLoad(LoadAdError loadAdError) {
      AdManager manager = this.owner;
      // The counter lives on AdManager. With retries allowed at counts 0 and 1, one load gets at
      // most three attempts in total.
      // retry after five seconds, at most twice
      if (manager.interstitialRetryCount < 2) {
         (new Handler()).postDelayed(new InterstitialRetryTask(this, 1), 5000L);
         ++manager.interstitialRetryCount;
      } else {
         // Once retries are used up, the counter stays at 2 until a load succeeds, so later
         // failures clear the ad without retrying.
         AppConfig.interstitialAd = null;
      }

   }

   @Override
   public final void onAdLoaded(InterstitialAd interstitialAd) {
      AppConfig.interstitialAd = interstitialAd;
      // A successful load restores the full two retries.
      this.owner.interstitialRetryCount = 0;
   }
}
