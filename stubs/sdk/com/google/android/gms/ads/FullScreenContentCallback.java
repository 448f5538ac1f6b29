// Stand-in for Google Mobile Ads' FullScreenContentCallback (never called: no ad ever shows).
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }
}
