package ads;

import android.content.Context;

import com.google.android.ump.ConsentInformation;

import app.ui.SplashCallback;

/** Holds the state of one consent request of the splash screen. */
public final class ConsentController {
    public final Context context;
    public final SplashCallback listener;
    public ConsentInformation consentInformation;

    public ConsentController(Context context, SplashCallback listener) {
        this.context = context;
        this.listener = listener;
    }
}
