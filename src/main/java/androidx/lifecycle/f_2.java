package androidx.lifecycle;

import ads.InterstitialLoadCallback;

/** Delayed retry. Kind 1: load the interstitial again for the callback's AdManager. */
public final class f_2 implements Runnable {
    public final Object owner;
    public final int kind;

    public f_2(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            ((InterstitialLoadCallback) owner).owner.loadInterstitial();
        }
    }
}
