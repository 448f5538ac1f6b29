/*
 * Relays full-screen ad events to the load callback that created it, chosen by kind: 0 means an
 * AppOpenLoadCallback and any other value a PendingAdLoad. On dismissal, both paths report
 * completion to the owner's listener with the stored index and placement. On a show failure, the
 * app-open path goes to AdManager.onAppOpenAdFailed. The other path shows the fallback
 * interstitial when useFallback is set and otherwise reports completion.
 */
package ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.FullScreenContentCallback;

public final class FullScreenAdCallback extends FullScreenContentCallback {
    public final int kind;
    public final AdLoadCallback callback;
    public FullScreenAdCallback(  AdLoadCallback callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onAdDismissedFullScreenContent() {
        switch (kind) {
            default:
                super.onAdDismissedFullScreenContent();
                // Every non-zero kind must have been constructed with a PendingAdLoad; any other
                // AdLoadCallback makes this cast throw ClassCastException.
                PendingAdLoad pending = (PendingAdLoad) callback;
                pending.owner.listener.onComplete(pending.index, pending.placement);
                return;
            case 0:
                super.onAdDismissedFullScreenContent();
                AppOpenLoadCallback appOpen = (AppOpenLoadCallback) callback;
                appOpen.owner.listener.onComplete(appOpen.index, appOpen.placement);

        }
    }

    @Override
    public final void onAdFailedToShowFullScreenContent(AdError adError) {
        switch (kind) {
            default:
                super.onAdFailedToShowFullScreenContent(adError);
                PendingAdLoad pending = (PendingAdLoad) callback;
                if (pending.useFallback) {
                    pending.owner.showFallbackInterstitial(pending.index, pending.placement);
                } else {
                    pending.owner.listener.onComplete(pending.index, pending.placement);
                }
                return;
            case 0:
                super.onAdFailedToShowFullScreenContent(adError);
                AppOpenLoadCallback appOpen = (AppOpenLoadCallback) callback;
                appOpen.owner.onAppOpenAdFailed(appOpen.index, appOpen.placement);
        }
    }
}
