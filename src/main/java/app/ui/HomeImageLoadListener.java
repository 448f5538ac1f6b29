/*
 * Glide listener for the home screen's image. When a load ends, on success or failure, it hides
 * the activity's progress view. On success it also enables the image view, and for autoText "Y" it
 * points AppConfig.activeItems at the home message list and has the ad manager bind a message into
 * the given layouts and text views. Both callbacks return false, so Glide still updates the target
 * itself.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import ads.AppConfig;

import com.app.wallpaper.greetings.Activity.Activity_Home;

import com.bumptech.glide.load.DataSource;

import com.bumptech.glide.load.engine.GlideException;

import com.bumptech.glide.request.RequestListener;

import com.bumptech.glide.request.target.Target;

public final class HomeImageLoadListener implements RequestListener<Drawable> {
    /**
     * The three layouts and six text views are only held here and handed unchanged to bindMessage.
     */
    public final Activity_Home home;
    public final ImageView imageView;
    public final String autoText;
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headlineText;
    public final TextView messageText;
    public final TextView headlineTopText;
    public final TextView messageTopText;
    public final TextView headlineBottomText;
    public final TextView messageBottomText;

    public HomeImageLoadListener(Activity_Home home, ImageView imageView, String autoText,
            LinearLayout autoLayout, LinearLayout autoTopLayout, LinearLayout autoBottomLayout,
            TextView headlineText, TextView messageText, TextView headlineTopText, TextView messageTopText,
            TextView headlineBottomText, TextView messageBottomText) {
        this.home = home;
        this.imageView = imageView;
        this.autoText = autoText;
        this.autoLayout = autoLayout;
        this.autoTopLayout = autoTopLayout;
        this.autoBottomLayout = autoBottomLayout;
        this.headlineText = headlineText;
        this.messageText = messageText;
        this.headlineTopText = headlineTopText;
        this.messageTopText = messageTopText;
        this.headlineBottomText = headlineBottomText;
        this.messageBottomText = messageBottomText;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        home.todayProgress.setVisibility(View.GONE);
        // The image view is enabled only after a successful load, so a failure leaves its enabled
        // state as it was.
        imageView.setEnabled(true);

        // Only autoText "Y" binds a message over the image. Other values just show the image.
        if (autoText.equals("Y")) {
            // Swapping the shared list changes what every reader of AppConfig.activeItems sees,
            // including MessageAdapter.
            AppConfig.activeItems = AppConfig.homeMesgItems;
            home.adManager.bindMessage(false, 0, imageView, autoLayout, autoTopLayout, autoBottomLayout,
                    headlineText, messageText, headlineTopText, messageTopText, headlineBottomText, messageBottomText);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
        home.todayProgress.setVisibility(View.GONE);
        return false;
    }
}
