// Stand-in for AppLovin MAX's MaxError; noFill() answers every load of the stand-in SDK.
package com.applovin.mediation;

import android.os.Handler;
import android.os.Looper;

public class MaxError {
    public static final int NO_FILL = 204;

    private final int code;
    private final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public static MaxError noFill() {
        return new MaxError(NO_FILL, "No Fill");
    }

    /** Runs the answer of a load later on the main looper, never inside the load call. */
    public static void answerLater(Runnable answer) {
        new Handler(Looper.getMainLooper()).postDelayed(answer, 100);
    }
}
