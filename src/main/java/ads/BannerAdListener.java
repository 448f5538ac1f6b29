/*
 * Listens to a Google Mobile Ads banner AdView placed in a LinearLayout row. A load makes the row
 * visible. A failure destroys and detaches the AdView, hides the row and sets
 * AppConfig.bannerFailed. It then asks AdManager for the secondary banner when a backup ID is
 * configured, otherwise for the fallback banner, passing on the same placeholder, row and
 * placement.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;

public final class BannerAdListener extends AdListener {
    public final String placement;
    public final AdView adView;
    public final LinearLayout container;
    public final AdManager owner;
    public final FrameLayout placeholder;

    public BannerAdListener(AdManager adManager, LinearLayout container, String placement, AdView adView, FrameLayout placeholder) {
        owner = adManager;
        this.container = container;
        this.placement = placement;
        this.adView = adView;
        this.placeholder = placeholder;
    }

    @Override
    public final void onAdFailedToLoad(LoadAdError loadAdError) {
        adView.destroy();
        container.removeView(adView);
        container.setVisibility(View.GONE);
        AppConfig.bannerFailed = true;
        if (AppConfig.backupBannerId != null) {
            owner.loadSecondaryBanner(placeholder, container, placement);
        } else {
            owner.loadFallbackBanner(placeholder, container, placement);
        }
    }

    @Override
    public final void onAdLoaded() {
        container.setVisibility(View.VISIBLE);
    }
}
