/*
 * Full-screen image viewer that loads the Uri passed in the "ZOOM_IMAGE_URI" extra into one
 * ImageView using Glide. The zoom buttons and a touch listener all act on that same ImageView.
 * Banner and native ads are loaded into their views on create and destroyed through adHelper on
 * destroy. Back and the toolbar's up arrow both go through onBackPressed, which may route through
 * an interstitial ad first.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ZoomControls;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import ads.AdManager;
import ads.AppConfig;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import handlers.ActionHandler;

import app.ui.ZoomClickListener;
import app.ui.ZoomTouchListener;

// Shows a single image with zoom controls
public class PinchZoom extends AppCompatActivity {

    public Toolbar toolbar;
    public Uri imageUri;
    public AdManager adHelper;
    public LinearLayout adView;
    public FrameLayout adPlaceholder;

    public PinchZoom() {
    }

    @Override
    public final void onBackPressed() {
        // When the flag is set, super.onBackPressed is not called here, so whether the screen
        // closes depends on adHelper.
        if (AppConfig.showAdOnBack) {
            adHelper.showInterstitial(0, "back", true, false, AppConfig.backAdConfig);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.pinch_zoom);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getResources().getString(R.string.menu_zoom));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);
        // adHelper handles interstitials, error logging and cleanup, while the separate adManager
        // below only loads the ads.
        this.adHelper = new AdManager(this, new ActionHandler(this, 5));
        final AdManager adManager = new AdManager(PinchZoom.this);
        adView = (LinearLayout) findViewById(R.id.adView);
        adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
        adManager.loadAds(adView, adPlaceholder);
        ZoomControls zoomControls = (ZoomControls) findViewById(R.id.zoomControls);
        ImageView imageView = (ImageView) findViewById(R.id.imageView);
        // Both listeners wrap the same ImageView; 0 is passed for the zoom-in button and 1 for the
        // zoom-out button.
        zoomControls.setOnZoomInClickListener(new ZoomClickListener(imageView, 0));
        zoomControls.setOnZoomOutClickListener(new ZoomClickListener(imageView, 1));
        imageView.setOnTouchListener(new ZoomTouchListener(imageView));
        this.imageUri = getIntent().getParcelableExtra("ZOOM_IMAGE_URI");
        // Without the extra there is nothing to show, so the case is logged and the activity
        // finishes right away.
        if (imageUri != null) {
            RequestManager requestManager = Glide.with(this);
            requestManager.asDrawable().load(imageUri).into(imageView);
        } else {
            adHelper.logError("PinchZoom", "RunningApp", "mZoomImg_NULL");
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // adHelper is set in onCreate, so the null check only matters if onCreate did not get that
        // far.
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
        int itemId = menuItem.getItemId();
        // The up arrow reuses onBackPressed so the same ad check applies as for the system back
        // button.
        if (itemId == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
