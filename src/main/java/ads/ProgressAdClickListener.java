/*
 * Click handler for a dialog button that starts a rewarded ad. It dismisses the dialog. When ads
 * are allowed and AdManager has a context, it shows an indeterminate, non-cancelable progress
 * dialog, clears AppConfig.rewardEarned and calls the listener's onStart. It then picks a ready
 * AdMob rewarded ad, the manager's fallback rewarded ad, or straight completion. Every path that
 * shows neither ad calls onComplete with the stored index and key.
 */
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

public final class ProgressAdClickListener implements View.OnClickListener {
    public final AlertDialog dialog;
    public final int index;
   public final AdManager owner;
   public final String key;
    public ProgressAdClickListener(  AdManager manager, AlertDialog dialog, int index, String key) {
        this.owner = manager;
        this.dialog = dialog;
        this.index = index;
        this.key = key;
    }

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
      AdManager manager = this.owner;
      Context cc = manager.getContext();
      int index = this.index;
      String key = this.key;
      ActionListener listener = manager.listener;
      // getContext may return null; in that case no progress dialog is made and completion is
      // reported at once.
      if (MyApplication.canShowAds && cc != null) {
         manager.progressDialog = new ProgressDialog(cc, R.style.ProgressDialogStyle);
         // rewardEarned is reset before any ad is shown, so only a reward from this attempt can
         // set it back to true.
         AppConfig.rewardEarned = false;
         listener.onStart();
         manager.progressDialog.setIndeterminate(true);
         manager.progressDialog.setCancelable(false);
         manager.progressDialog.show();
         // canShowAds is read again after the dialog appears; if it is false by then, the dialog
         // is dismissed and completion reported.
         if (MyApplication.canShowAds) {
            if (!AppConfig.admobRewardedDisabled) {
               if (AppConfig.rewardedAd == null) {
                  manager.loadRewardedAd();
               }

               Context context = manager.getContext();
               if (context == null) {
                  listener.onComplete(index, key);
               } else if (AppConfig.rewardedAd != null && MyApplication.canShowAds) {
                  // The callback is set before show, so dismissal and show failure reach
                  // RewardedFullScreenCallback with this index and key.
                  AppConfig.rewardedAd.setFullScreenContentCallback(new RewardedFullScreenCallback(manager, index, key));
                  AppConfig.rewardedAd.show((Activity) context, new UserEarnedRewardListener(manager, 1));
               } else {
                  // no AdMob rewarded ad ready: request a new one and use the fallback or continue
                  manager.loadRewardedAd();
                  if (AppConfig.rewardedFallbackEnabled) {
                     manager.showFallbackRewarded(index, key);
                  } else {
                     AdManager.dismissDialog(manager.progressDialog);
                     listener.onComplete(index, key);
                  }
               }
            } else if (AppConfig.rewardedFallbackEnabled) {
               manager.showFallbackRewarded(index, key);
            } else {
               AdManager.dismissDialog(manager.progressDialog);
               listener.onComplete(index, key);
            }
         } else {
            AdManager.dismissDialog(manager.progressDialog);
            listener.onComplete(index, key);
         }
      } else {
         listener.onComplete(index, key);
      }
   }
}
