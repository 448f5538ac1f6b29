/*
 * Screen that loads the image Uri passed in "WALLPAPER_IMAGE_URI" as a Bitmap with Glide and hands
 * it to WallpaperBitmapTarget. The static applyWallpaper scales a bitmap to the display size,
 * installs it as the system wallpaper, and closes progressDialog. A delayed task is also posted
 * two seconds later. The set button is wired to a BackActionListener. Ads are loaded on create and
 * torn down on destroy, and both back and up go through the ad-aware onBackPressed.
 */
package com.app.wallpaper.greetings.Activity;

import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import ads.AdManager;
import ads.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import handlers.ActionHandler;

import java.io.IOException;

import lib.cropper.wallpaper.CropImageView;

import app.ui.BackActionListener;
import app.ui.DelayedDialogDismissTask;
import app.ui.WallpaperBitmapTarget;

public class SetAsWallpaperActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Not created in this class; applyWallpaper calls isShowing on it, so it must be assigned
     * before that call.
     */
    public ProgressDialog progressDialog;
    public CropImageView cropImageView;
    public Uri wallpaperUri;
    public AlertDialog chooserDialog;
    public AdManager adHelper;
    public LinearLayout adView;
    public FrameLayout adPlaceholder;

    public SetAsWallpaperActivity() {
    }

    /**
     * Labels for the home, lock and both-screens choices, at indexes 0, 1 and 2.
     */
    public final CharSequence[] screenOptions = new CharSequence[]{
            " Home Screen ",
            " Lock Screen ",
            " Both Screen "
    };

    /**
     * Static, with the activity passed in, so it can be called from helper classes that hold the
     * activity.
     */
    public static void applyWallpaper(SetAsWallpaperActivity activity, Bitmap bitmap) {
        WallpaperManager wallpaperManager = WallpaperManager.getInstance(activity);

        try {
            DisplayMetrics outMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

            int heightPixels = outMetrics.heightPixels;
            int widthPixels = outMetrics.widthPixels;
            // Scales to exactly the display size, ignoring aspect ratio; a 1000×1000 image on a
            // 1080×1920 display is stretched to 1080×1920, using filtering.
            Bitmap resized = Bitmap.createScaledBitmap(bitmap, widthPixels, heightPixels, true);
            // From API 24, setBitmap with FLAG_SYSTEM sets only the home-screen wallpaper; the
            // null crop hint uses the whole bitmap, and true allows it to be backed up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                wallpaperManager.getDesiredMinimumWidth();
                wallpaperManager.getDesiredMinimumHeight();
                // Asks for a wallpaper the size of the display, matching the scaled bitmap, rather
                // than a wider scrolling one.
                wallpaperManager.suggestDesiredDimensions(widthPixels, heightPixels);

                wallpaperManager.setBitmap(resized, null, true, WallpaperManager.FLAG_SYSTEM);

            } else {
                wallpaperManager.setBitmap(resized);
            }
            // A no-argument Handler binds to the calling thread's Looper, so this must run on a
            // thread with one, such as the main thread.
            Handler handler = new Handler();
            DelayedDialogDismissTask runnable = new DelayedDialogDismissTask(activity, 0);
            handler.postDelayed(runnable, 2000L);
        } catch (IOException e) {
            e.printStackTrace();
            activity.adHelper.logError("SetAsWallapperActivity", "setWallpaperToHomeScreen", e.toString());
        }
        // Runs on both success and failure, so the dialog never stays up after an attempt.
        if (activity.progressDialog.isShowing()) {
            activity.progressDialog.dismiss();
        }
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.showAdOnBack) {
            // As in the zoom screen, super is skipped when the flag is set, and leaving depends on
            // adHelper.
            adHelper.showInterstitial(0, "back", true, false, AppConfig.backAdConfig);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.layout_set_as_wallpaper);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.setaswallpaper));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        adHelper = new AdManager(this, new ActionHandler(this, 6));

        AdManager adManager = new AdManager(this);
        adView = (LinearLayout) findViewById(R.id.adView);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adManager.loadAds(adView, adPlaceholder);
        // Get the image URI from the previous activity
        wallpaperUri = getIntent().getParcelableExtra("WALLPAPER_IMAGE_URI");
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) findViewById(R.id.bgLayout);
        // Check Image URI
        if (wallpaperUri != null) {
            // Loads the URI as a Bitmap and delivers it to WallpaperBitmapTarget on the main
            // thread.
            RequestBuilder<Bitmap> request = Glide.with(this).asBitmap().load(wallpaperUri);
            request.into(new WallpaperBitmapTarget(SetAsWallpaperActivity.this));
        } else {
            adHelper.logError("SetAsWallpaper", "RunningApp", "mImguri_NULL");
            // Without a Uri no load is started, and the activity finishes after logging; the
            // button below is still wired before it closes.
            finish();
        }

        ImageView setButton = (ImageView) findViewById(R.id.button_set);
        // Wired whether or not the load started, so the listener may run before
        // WallpaperBitmapTarget has received a bitmap.
        setButton.setOnClickListener(new BackActionListener(this, 2));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the banner and native ads that were loaded into these views in onCreate.
        if (adHelper != null) {

            if (adView != null) {

                adHelper.destroyBanner(adView);
            }
            if (adPlaceholder != null) {
                adHelper.destroyNativeAd(adPlaceholder);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The up arrow goes through onBackPressed, so the same ad-on-back rule applies.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
