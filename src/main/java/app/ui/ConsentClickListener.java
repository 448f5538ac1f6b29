package app.ui;

import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.ump.UserMessagingPlatform;

/** Consent row of the settings screen: shows the privacy options form, then the consent state. */
public final class ConsentClickListener implements View.OnClickListener {
    public final Activity_Settings activity;

    public ConsentClickListener(Activity_Settings activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UserMessagingPlatform.showPrivacyOptionsForm(activity, formError -> activity.consentAdType.setText(
                activity.getResources().getStringArray(R.array.consent_status)[activity.consentInformation.getConsentStatus()]));
    }
}
