/*
 * Action listener given to FavoriteFragment's AdManager and adapter. On the "reward" command it
 * optionally records a history entry, points AppConfig.activeItems at the fragment's favorites and
 * opens SlideImageActivity at the tapped index; other commands do nothing. startActivityLogged
 * logs each start request before passing the intent to the fragment.
 */
package fragments;

import android.app.Fragment;
import android.content.Intent;
import android.os.Build;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.safedk.android.utils.Logger;

import ads.AppConfig;
import listeners.ActionListener;
import model.HistoryItem;

public final class FavoriteActionHandler implements ActionListener {
    public final FavoriteFragment fragment;

    public FavoriteActionHandler(final FavoriteFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onAction(final int position, final String command) {
        switch (command) {
            case "reward": {
                if(AppConfig.historyEnabled) {
                    // The entry uses the fragment's category and imageName fields as they are at
                    // this moment.
                    AppConfig.historyItems.add(new HistoryItem(fragment.category, fragment.imageName));
                }
                // The slide screen receives only POSITION_ID, the tapped index, so activeItems is
                // pointed at the favorites first.
                AppConfig.activeItems = fragment.favorites;
                Intent intent = new Intent(fragment.getActivity(), SlideImageActivity.class);
                intent.putExtra("POSITION_ID", position);
                startActivityLogged(fragment, intent);
            }
            break;
            default: break;
        }
    }

    @Override
    public void onStart() {
        // isInMultiWindowMode only exists from API 24, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fragment.getActivity().isInMultiWindowMode();
        }
    }

    // Logs the call before starting the activity; a null intent is ignored.
    public static void startActivityLogged(final Fragment fragment, final Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Fragment;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        fragment.startActivity(intent);
    }
}
