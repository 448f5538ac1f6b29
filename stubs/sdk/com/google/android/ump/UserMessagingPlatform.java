// Stand-in for Google UMP's UserMessagingPlatform: no form is ever shown; a form request is answered
// later as dismissed with no error.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class UserMessagingPlatform {
    private static final ConsentInformation CONSENT_INFORMATION = new ConsentInformation();

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return CONSENT_INFORMATION;
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        dismissLater(listener);
    }

    /**
     * Shows nothing, unlike UMP: the listener hears a dismissal with null error after 100 ms.
     */
    public static void showPrivacyOptionsForm(Activity activity,
            ConsentForm.OnConsentFormDismissedListener listener) {
        dismissLater(listener);
    }

    private static void dismissLater(ConsentForm.OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> listener.onConsentFormDismissed(null), 100);
    }
}
