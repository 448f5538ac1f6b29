package ads;

/** Delayed retry. Kind 1: load the interstitial again for the callback's AdManager. */
public final class InterstitialRetryTask implements Runnable {
    public final Object owner;
    public final int kind;

    public InterstitialRetryTask(Object owner, int kind) {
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
