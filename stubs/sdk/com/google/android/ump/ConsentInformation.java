// Stand-in for Google UMP's ConsentInformation: one process-wide status that starts UNKNOWN (0); an
// update answers later with NOT_REQUIRED (1), after which ads may be requested.
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class ConsentInformation {
    static int consentStatus = 0;

    ConsentInformation() {
    }

    public int getConsentStatus() {
        return consentStatus;
    }

    /**
     * Ignores its parameters and never fails: the status becomes 1 after 100 ms, while UMP asks
     * its server.
     */
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
            OnConsentInfoUpdateSuccessListener onSuccess, OnConsentInfoUpdateFailureListener onFailure) {
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            consentStatus = 1;
            onSuccess.onConsentInfoUpdateSuccess();
        }, 100);
    }

    public boolean canRequestAds() {
        return consentStatus == 1 || consentStatus == 3;
    }

    /** No consent form exists in the stand-in. */
    public boolean isConsentFormAvailable() {
        return false;
    }

    public interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    public interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
