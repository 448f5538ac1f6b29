package app.ui;

import android.content.Intent;

import com.app.wallpaper.greetings.Activity.Activity_Home;
import com.app.wallpaper.greetings.Activity.Activity_Splash;
import com.app.wallpaper.greetings.Activity.Activity_Updated;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.ump.UserMessagingPlatform;

import ads.AppConfig;
import app.task.InfoLoadTask;
import listener.LoadListener;

/**
 * Start-up steps of the splash screen. mode 2: info loaded (InfoLoadTask); mode 0: app-open ad
 * done, start consent; mode 4: consent done, open Home; mode 1: message listener, unused.
 */
public final class SplashCallback implements callbacks.ActionListener, LoadListener {
    public final Activity_Splash splash;
    public final int mode;
    public boolean retried;

    public SplashCallback(Activity_Splash splash, int mode) {
        this.splash = splash;
        this.mode = mode;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(Boolean success) {
        if (mode != 2) {
            return;
        }
        if (success) {
            if ("Y".equals(AppConfig.altStoreFlag)) {
                splash.startActivity(new Intent(splash, Activity_Updated.class));
                splash.finish();
            } else {
                splash.helper.showAppOpenAd(0, "splash");
            }
        } else if (!retried) {
            // The first failure retries once on the backup host.
            retried = true;
            AppConfig.baseUrl = AppConfig.backupHost;
            AppConfig.baseCode = AppConfig.backupCode;
            new InfoLoadTask(splash, this).execute(new String[0]);
        } else {
            splash.helper.showAlert("Hi Dear,", splash.getString(R.string.no_internet_chk), true);
        }
    }

    @Override
    public void onComplete(int index, String key) {
        if (mode == 0) {
            Activity_Splash.startConsentFlow(splash);
        }
    }

    public void onComplete() {
        if (mode == 4) {
            // Every consent path ends here, so ads follow the consent, stored or just given.
            MyApplication.canShowAds = UserMessagingPlatform.getConsentInformation(splash).canRequestAds();
            splash.startActivity(new Intent(splash, Activity_Home.class));
            splash.finish();
        }
    }
}
