package app.ui;

import android.view.View;
import android.widget.AdapterView;

import com.app.wallpaper.greetings.Activity.Activity_Settings;

import ads.AdManager;
import ads.AppConfig;

/**
 * Size spinners of the settings screen: kind 0 the image size, any other kind the message size.
 * Position 1 is "Large", any other "Normal". The choice is stored, applied, and the grids are
 * marked for a refresh.
 */
public final class SpinnerListener implements AdapterView.OnItemSelectedListener {
    public final Activity_Settings activity;
    public final int kind;

    public SpinnerListener(Activity_Settings activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        String value = position == 1 ? "Large" : "Normal";
        switch (kind) {
            case 0:
                activity.imageSizeValue = value;
                AppConfig.imageSize = value;
                activity.prefs.edit().putString("image_size", value).apply();
                AdManager.applySizeSetting("IMG", value);
                AppConfig.galleryDirty = true;
                break;
            default:
                activity.messageSizeValue = value;
                AppConfig.messageSize = value;
                activity.prefs.edit().putString("mesg_size", value).apply();
                AdManager.applySizeSetting("MSG", value);
                AppConfig.messageDirty = true;
                break;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
