/*
 * Glide bitmap target that saves a slide image. For flag "Y", it puts the bitmap into the given
 * ImageView, has the ad manager apply the overlay text at position, captures the rl_container view
 * under rootView, and saves that capture. For any other flag, it saves the downloaded bitmap as it
 * is. The boolean save result goes to the optional callback. A failed load is reported through the
 * ad manager, and the callback is not called.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.SlideImageActivity;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public final class SlideImageSaveTarget extends CustomTarget<Bitmap> {
    public final SlideImageActivity activity;
    /**
     * Only "Y" is checked, and the overlay views below are used only in that case.
     */
    public final String saveFlag;
    public final ImageView imageView;
    public final int position;
    public final LinearLayout autoLayout;
    public final LinearLayout autoTopLayout;
    public final LinearLayout autoBottomLayout;
    public final TextView headline;
    public final TextView message;
    public final TextView headlineTop;
    public final TextView messageTop;
    public final TextView headlineBottom;
    public final TextView messageBottom;
    public final View rootView;
    public final SlideTagCallback callback;


    @Override
    public final void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        Bitmap bitmap = (Bitmap) resource;
        boolean equals = saveFlag.equals("Y");
        SlideTagCallback saveCallback = callback;
        SlideImageActivity slideImageActivity = activity;
        if (equals) {
            imageView.setImageBitmap(bitmap);
            slideImageActivity.adManager.applyAutoText(false, position, imageView, autoLayout, autoTopLayout, autoBottomLayout, headline, message, headlineTop, messageTop, headlineBottom, messageBottom);
            // Save the rendered container so the overlay text is included
            RelativeLayout relativeLayout = rootView.findViewById(R.id.rl_container);
            relativeLayout.setDrawingCacheEnabled(true);
            relativeLayout.buildDrawingCache();
            // The cache bitmap is read after buildDrawingCache. Drawing the container onto a
            // Canvas over that same bitmap paints the current view state, including the overlay
            // just applied, into what gets saved.
            Bitmap drawingCache = relativeLayout.getDrawingCache();
            relativeLayout.draw(new Canvas(drawingCache));
            boolean saved = SlideImageActivity.saveBitmap(slideImageActivity, drawingCache);
            if (saveCallback != null) {
                saveCallback.onImageSaved(saved);
                return;
            }
            return;
        }
        boolean saved = SlideImageActivity.saveBitmap(slideImageActivity, bitmap);
        if (saveCallback != null) {
            saveCallback.onImageSaved(saved);
        }
    }

    @Override
    public final void onLoadFailed(Drawable drawable) {
        // When Glide supplies no error drawable, the reported text falls back to "Unknown error".
        String drawableDetails = drawable != null ? drawable.toString() : "Unknown error";
        activity.adManager.reportError("SlideImageActivity", "savefileAutoImg", drawableDetails);
    }

    /**
     * Left empty because the target has no bitmap field of its own to drop when the request is
     * cleared.
     */
    @Override
    public final void onLoadCleared(Drawable placeholder) {
    }

    /**
     * The overlay views should belong to the same page as rootView. The overlay is drawn into
     * those views, but the saved image is taken from rootView's rl_container.
     */
    public SlideImageSaveTarget(SlideImageActivity activity, String saveFlag, ImageView imageView, int position,
            LinearLayout autoLayout, LinearLayout autoTopLayout, LinearLayout autoBottomLayout, TextView headline,
            TextView message, TextView headlineTop, TextView messageTop, TextView headlineBottom,
            TextView messageBottom, View rootView, SlideTagCallback callback) {
        this.activity = activity;
        this.saveFlag = saveFlag;
        this.imageView = imageView;
        this.position = position;
        this.autoLayout = autoLayout;
        this.autoTopLayout = autoTopLayout;
        this.autoBottomLayout = autoBottomLayout;
        this.headline = headline;
        this.message = message;
        this.headlineTop = headlineTop;
        this.messageTop = messageTop;
        this.headlineBottom = headlineBottom;
        this.messageBottom = messageBottom;
        this.rootView = rootView;
        this.callback = callback;
    }
}
