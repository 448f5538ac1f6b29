package ads;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.sdk.AppLovinSdkUtils;

public final class NativeAdListener extends MaxNativeAdListener {
  public final Context context;
    public final FrameLayout container;
    public final AdManager owner;
    public NativeAdListener(  AdManager manager, Context context, FrameLayout container) {
        this.owner = manager;
        this.context = context;
        this.container = container;
    }

   @Override
   public final void onNativeAdClicked(MaxAd maxAd) {

   }

   @Override
   public final void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
      this.container.removeAllViews();
      // Each load failure empties the container and requests another native ad with "M".
      // loadNativeAd hides the container after two such tries.
      this.owner.loadNativeAd(this.container, "M");
   }

   @Override
   public final void onNativeAdLoaded(MaxNativeAdView nativeAdView, MaxAd maxAd) {
      super.onNativeAdLoaded(nativeAdView, maxAd);
      // The view gets full width (MATCH_PARENT) and a height of 250 dp converted to pixels.
      // At a density of 3 that is 750 px.
      FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, AppLovinSdkUtils.dpToPx(this.context, 250));
      nativeAdView.setLayoutParams(layoutParams);
      this.container.setVisibility(View.VISIBLE);
      this.container.removeAllViews();
      this.container.addView(nativeAdView);
   }
}
