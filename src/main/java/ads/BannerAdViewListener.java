/*
 * Handles events of an AppLovin MAX banner view that sits in a LinearLayout row next to a
 * FrameLayout. Only three events act. A load failure and a display failure both pass owner, view,
 * row and frame to the static AdManager.onMaxBannerFailed. A load shows the row, starts
 * auto-refresh and hides the frame. Click, expand, collapse, display and hide events are ignored.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public final class BannerAdViewListener implements MaxAdViewAdListener {
    public BannerAdViewListener(  AdManager manager, LinearLayout container, MaxAdView adView, FrameLayout adContainer) {
        this.owner = manager;
        this.container = container;
        this.adView = adView;
        this.adContainer = adContainer;
    }

   public final FrameLayout adContainer;
    public final LinearLayout container;
    public final MaxAdView adView;
   public final AdManager owner;

   @Override
   public final void onAdClicked(MaxAd maxAd) {

   }

   @Override
   public final void onAdCollapsed(MaxAd maxAd) {

   }

   @Override
   public final void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
      AdManager.onMaxBannerFailed(this.owner, this.adView, this.container, this.adContainer);
   }

   @Override
   public final void onAdDisplayed(MaxAd maxAd) {

   }

   @Override
   public final void onAdExpanded(MaxAd maxAd) {

   }

   @Override
   public final void onAdHidden(MaxAd maxAd) {

   }

   @Override
   public final void onAdLoadFailed(String adUnitId, MaxError maxError) {
      AdManager.onMaxBannerFailed(this.owner, this.adView, this.container, this.adContainer);
   }

   @Override
   public final void onAdLoaded(MaxAd maxAd) {
      this.container.setVisibility(View.VISIBLE);
      this.adView.startAutoRefresh();
      // The frame is hidden only once the banner has loaded, so it stays visible while the request
      // is pending.
      this.adContainer.setVisibility(View.GONE);
   }
}
