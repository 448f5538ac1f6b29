package ads;

import com.app.wallpaper.greetings.Activity.MyApplication;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/** Consent update failed: ads follow the consent given before, and the start goes on. */
public final class ConsentErrorListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final ConsentController controller;

    public ConsentErrorListener(ConsentController controller) {
        this.controller = controller;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        MyApplication.canShowAds = controller.consentInformation.canRequestAds();
        controller.listener.onComplete();
    }
}
