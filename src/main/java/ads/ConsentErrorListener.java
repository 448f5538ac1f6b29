package ads;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Consent update failed: the start goes on with the consent given before. */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentController controller;

    public ConsentErrorListener(ConsentController controller) {
        this.controller = controller;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        controller.listener.onComplete();
    }
}
