package ads;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

/** Consent status updated: the form is shown if required, then the start goes on. */
public final class ConsentUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener,
        ConsentForm.OnConsentFormDismissedListener {
    public final ConsentController controller;

    public ConsentUpdateListener(ConsentController controller) {
        this.controller = controller;
    }

    @Override
    public void onConsentInfoUpdateSuccess() {
        UserMessagingPlatform.loadAndShowConsentFormIfRequired((Activity) controller.context, this);
    }

    @Override
    public void onConsentFormDismissed(FormError formError) {
        controller.listener.onComplete();
    }
}
