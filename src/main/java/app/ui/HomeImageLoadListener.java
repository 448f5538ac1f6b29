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

/**
 * Image-load callback for the home screen. It hides the loading view on success and on failure. On
 * success it also enables the image.
 */
public final class HomeImageLoadListener implements RequestListener<Drawable> {
    public final Activity_Home home;
    public final ImageView imageView;
    public final String key;
    public final LinearLayout layoutMesg;
    public final LinearLayout layoutBtnOne;
    public final LinearLayout layoutBtnTwo;
    public final TextView textTitle;
    public final TextView textBody;
    public final TextView textMean;
    public final TextView textAuthor;
    public final TextView textDate;
    public final TextView textExtra;

    public HomeImageLoadListener(Activity_Home home, ImageView imageView, String key,
            LinearLayout layoutMesg, LinearLayout layoutBtnOne, LinearLayout layoutBtnTwo,
            TextView textTitle, TextView textBody, TextView textMean, TextView textAuthor,
            TextView textDate, TextView textExtra) {
        this.home = home;
        this.imageView = imageView;
        this.key = key;
        this.layoutMesg = layoutMesg;
        this.layoutBtnOne = layoutBtnOne;
        this.layoutBtnTwo = layoutBtnTwo;
        this.textTitle = textTitle;
        this.textBody = textBody;
        this.textMean = textMean;
        this.textAuthor = textAuthor;
        this.textDate = textDate;
        this.textExtra = textExtra;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model,
            Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        Drawable drawable = (Drawable) resource;
        home.todayProgress.setVisibility(View.GONE);
        imageView.setEnabled(true);

        // Only key "Y" binds a message over the image. Other keys just show the image.
        if (key.equals("Y")) {
            // The shared current list is pointed at the home messages before binding.
            AppConfig.activeItems = AppConfig.homeMesgItems;
            home.adManager.bindMessage(false, 0, imageView, layoutMesg, layoutBtnOne, layoutBtnTwo,
                    textTitle, textBody, textMean, textAuthor, textDate, textExtra);
        }
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException loadException, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Failure only hides the loading view. The image is not enabled here.
        home.todayProgress.setVisibility(View.GONE);
        return false;
    }
}
