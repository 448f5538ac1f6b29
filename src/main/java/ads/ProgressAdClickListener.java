package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.View;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import callbacks.ActionListener;
import rewards.UserEarnedRewardListener;

/**
 * This handles the choice to watch a rewarded ad. Every path either shows an ad or calls
 * onComplete with the same index and key, so the caller always moves on.
 */
public final class ProgressAdClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int index;
   public final AdManager owner;
   public final String key;
    public ProgressAdClickListener(  AdManager dim, AlertDialog dialog, int index, String s) {
        this.owner = dim;
        this.dialog = dialog;
        this.index = index;
        this.key = s;
    }

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
      AdManager dim = this.owner;
      Context cc = dim.getContext();
      boolean canShowAds = MyApplication.canShowAds;
      int index = this.index;
      String key = this.key;
      ActionListener listener = dim.listener;
      // When ads are not allowed or there is no context, the flow goes straight to onComplete
      // without the progress dialog.
      if (canShowAds && cc != null) {
         dim.progressDialog = new ProgressDialog(cc, R.style.ProgressDialogStyle);
         // The flag is reset before each attempt so only a reward from this ad counts.
         AppConfig.rewardEarned = false;
         listener.onStart();
         dim.progressDialog.setIndeterminate(true);
         // A non-cancelable spinner blocks input until a callback or one of the branches below
         // dismisses it.
         dim.progressDialog.setCancelable(false);
         dim.progressDialog.show();
         if (MyApplication.canShowAds) {
            if (!AppConfig.admobRewardedDisabled) {
               // A load is requested when nothing is cached. If it does not finish before the
               // check below, that check still sees null and takes the fallback branch.
               if (AppConfig.rewardedAd == null) {
                  dim.loadRewardedAd();
               }

               Context context = dim.getContext();
               if (context == null) {
                  listener.onComplete(index, key);
               } else if (AppConfig.rewardedAd != null && MyApplication.canShowAds) {
                  // The callback is attached before show() so that dismissal and show failures
                  // close the dialog and continue the flow.
                  AppConfig.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(dim, index, key));
                  AppConfig.rewardedAd.show((Activity) context, new UserEarnedRewardListener(dim, 1));
               } else {
                  // no AdMob rewarded ad ready: request a new one and use the fallback or continue
                  dim.loadRewardedAd();
                  if (AppConfig.rewardedFallbackEnabled) {
                     dim.showFallbackRewarded(index, key);
                  } else {
                     AdManager.dismissDialog(dim.progressDialog);
                     listener.onComplete(index, key);
                  }
               }
            } else if (AppConfig.rewardedFallbackEnabled) {
               // With AdMob rewarded ads disabled, the fallback network is used directly when it
               // is enabled.
               dim.showFallbackRewarded(index, key);
            } else {
               AdManager.dismissDialog(dim.progressDialog);
               listener.onComplete(index, key);
            }
         } else {
            AdManager.dismissDialog(dim.progressDialog);
            listener.onComplete(index, key);
         }
      } else {
         listener.onComplete(index, key);
      }
   }
}
