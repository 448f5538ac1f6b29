/*
 * Receives the result of an app-open ad request made for AdManager. A failure hands the index and
 * placement back to AdManager.onAppOpenAdFailed. A success closes the loading dialog, stores the
 * ad on the manager and attaches a kind-0 FullScreenAdCallback. It then shows the ad on the
 * context, which must be an Activity, or reports completion at once when MyApplication.canShowAds
 * is false.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenLoadCallback extends com.google.android.gms.ads.appopen.AppOpenAd.AppOpenAdLoadCallback {
    public final String placement;
    public final int index;
    public final AdManager owner;
    public final Context context;
    public AppOpenLoadCallback(AdManager manager, int index, String placement, boolean flag, Context context) {
        owner = manager;
        this.index = index;
        this.placement = placement;
        this.context = context;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        this.owner.onAppOpenAdFailed(this.index, placement);
    }

    @Override
    public final void onAdLoaded(AppOpenAd appOpenAd) {
        AdManager manager = owner;
        AdManager.dismissDialog(manager.loadingDialog);
        manager.appOpenAd = appOpenAd;
        // The callback must be attached before show, because FullScreenAdCallback kind 0 casts it
        // back to this class to read owner, index and placement.
        manager.appOpenAd.setFullScreenContentCallback(new FullScreenAdCallback(this, 0));
        if (MyApplication.canShowAds) {
            manager.appOpenAd.show((Activity) context);
        } else {
            manager.listener.onComplete(this.index, this.placement);
        }
    }
}
