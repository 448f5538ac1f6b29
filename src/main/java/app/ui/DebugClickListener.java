package app.ui;

import android.view.View;

import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

/** Debug rows of the settings screen: kind 0 the mediation debugger, any other kind the ad inspector. */
public final class DebugClickListener implements View.OnClickListener {
    public final Activity_Settings activity;
    public final int kind;

    public DebugClickListener(Activity_Settings activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                AppLovinSdk.getInstance(activity).showMediationDebugger();
                break;
            default:
                MobileAds.openAdInspector(activity, error -> {
                });
                break;
        }
    }
}
