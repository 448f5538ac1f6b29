package ads;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.internal.ads.tj0;

/**
 * The constructor sets kind. Kind 0 drives the AdManager fallback banner; kind 1 forwards to the
 * tj0 loader. The fields change meaning with kind: container is a FrameLayout or an AdView, and
 * extra is the banner row (a LinearLayout) or a String.
 */
public final class AdViewListener extends AdListener {
    public final int kind;
    public final ViewGroup container;
    public final String placement;
    public final Object extra;
    public final Object target;

    public AdViewListener(FrameLayout container, LinearLayout adView, AdManager manager, String placement) {
        this.kind = 0;
        this.target = manager;
        this.container = container;
        this.placement = placement;
        this.extra = adView;
    }

    public AdViewListener(tj0 loader, String placement, AdView adView, String extra) {
        this.kind = 1;
        this.placement = placement;
        this.container = adView;
        this.extra = extra;
        this.target = loader;
    }

    @Override
    public final void onAdFailedToLoad(final LoadAdError err) {
        switch (kind) {
            case 0:
                AdManager manager = (AdManager)target;
                // For kind 0, a failure loads the fallback banner into the same two containers.
                manager.loadFallbackBanner((FrameLayout)this.container, (LinearLayout)extra, this.placement);
                break;
            case 1:
                tj0 loader = (tj0)target;
                // For kind 1, the error is turned into a message and passed on with the extra
                // string given at construction.
                String message = tj0.x1(err);
                loader.y1(message, (String)extra);
        }

    }

    @Override
    public final void onAdLoaded() {
        switch (kind) {
            // Kind 0 shows only the FrameLayout; the LinearLayout is left unchanged.
            case 0:
                container.setVisibility(View.VISIBLE);
                break;
            case 1:
                tj0 loader = (tj0)this.target;
                AdView adView = (AdView)container;
                String extra = (String)this.extra;
                // Kind 1 hands the loaded view to the loader with both strings from construction.
                loader.I0(adView, placement, extra);
        }

    }
}
