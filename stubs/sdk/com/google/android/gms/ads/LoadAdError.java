// Stand-in for Google Mobile Ads' LoadAdError; noFill() answers every load of the stand-in SDK.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    /** How long the stand-in "network" takes to answer a load. */
    public static final long NO_FILL_DELAY_MS = 100;

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    public static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs the answer of a load later on the main looper, never inside the load call. */
    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, NO_FILL_DELAY_MS);
    }
}
