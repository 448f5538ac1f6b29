package com.app.wallpaper.greetings.Activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import adapter.ItemAdapter;
import adapter.SuggestAdapter;
import ads.AdManager;
import ads.AppConfig;
import app.ui.SlideAutoPlayTask;
import app.ui.SlideImageActionListener;
import app.ui.SlideImageAdapter;
import app.ui.SlideImagePageListener;
import app.ui.SlideImageSaveTarget;
import app.ui.SlideTagCallback;
import app.ui.SlideViewHolder;
import favorites.FavoriteStore;
import model.WallpaperItem;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Pages through AppConfig.activeItems from POSITION_ID: favourite toggle, auto play, save, share,
 * zoom, set as wallpaper, a suggestions row, and a rewarded unlock for premium pictures.
 */
public class SlideImageActivity extends AppCompatActivity {
    public Toolbar toolbar;
    public ViewPager2 viewPager;
    public SlideImageAdapter pagerAdapter;
    public SlideImagePageListener pageListener;
    public int currentPosition;
    public int imageCount;
    public final Handler autoPlayHandler = new Handler(Looper.getMainLooper());
    public final Runnable autoPlayRunnable = new SlideAutoPlayTask(this, 1);
    public CoordinatorLayout coordinatorLayout;
    public Menu menu;
    public boolean isAutoPlaying;
    public WallpaperItem currentItem;
    public String currentImageName, currentCategory;
    public int currentPremium;
    public FavoriteStore favoriteHelper;
    public int suggestPremium;
    public String suggestCategory, suggestImageName;
    public Uri currentImageUri;
    public AdManager adManager;
    public LinearLayout suggestLayout, adView;
    public FrameLayout adPlaceholder;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_slider);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        adManager = new AdManager(this, new SlideImageActionListener(this));
        favoriteHelper = new FavoriteStore(this);
        if (AppConfig.activeItems == null || AppConfig.activeItems.isEmpty()) {
            adManager.logEvent("SlideImageActivity", "onCreate", "activeItems_Null");
            finish();
            return;
        }
        imageCount = AppConfig.activeItems.size();
        currentPosition = getIntent().getIntExtra("POSITION_ID", 0);
        if (currentPosition < 0 || currentPosition >= imageCount) {
            currentPosition = 0;
        }
        coordinatorLayout = findViewById(R.id.bgLayout);
        adView = findViewById(R.id.adView);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        adManager.loadAds(adView, adPlaceholder);

        suggestLayout = findViewById(R.id.ll_suggest);
        RecyclerView suggestView = findViewById(R.id.rv_suggest_today);
        suggestView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        if (AppConfig.suggestEnabled && AppConfig.activeKeys != null && !AppConfig.activeKeys.isEmpty()) {
            suggestView.setAdapter(new SuggestAdapter(this, AppConfig.activeKeys, new SlideImageActionListener(this)));
        } else {
            suggestLayout.setVisibility(View.GONE);
        }

        pagerAdapter = new SlideImageAdapter(this);
        pageListener = new SlideImagePageListener(this);
        viewPager = findViewById(R.id.image_slider);
        viewPager.setAdapter(pagerAdapter);
        viewPager.registerOnPageChangeCallback(pageListener);
        viewPager.post(new SlideAutoPlayTask(this, 0));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.slide_image_menu, menu);
        this.menu = menu;
        // The page may have been selected before the menu existed; this sets its icons.
        if (viewPager != null) {
            pageListener.onPageSelected(viewPager.getCurrentItem());
        }
        return super.onCreateOptionsMenu(menu);
    }

    private boolean isLocked() {
        return currentPremium == 1 && !AdManager.isUnlocked(currentCategory, currentImageName);
    }

    // Play or pause icon, and the premium note of the current page.
    public final void refreshViews() {
        toolbar.setSubtitle(isLocked() ? getString(R.string.slide_locked) : null);
        if (menu != null) {
            menu.findItem(R.id.menu_play).setIcon(isAutoPlaying ? R.drawable.ic_pause : R.drawable.ic_play);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        if (id == R.id.menu_fav) {
            if (favoriteHelper.findFavorites(currentImageName).isEmpty()) {
                favoriteHelper.addFavorite(currentItem);
                menuItem.setIcon(R.drawable.ic_fav_filled);
                AdManager.showSnackbar(coordinatorLayout, getString(R.string.slide_fav_added));
            } else {
                favoriteHelper.removeFavorite(currentImageName);
                menuItem.setIcon(R.drawable.ic_fav_outline);
                AdManager.showSnackbar(coordinatorLayout, getString(R.string.slide_fav_removed));
            }
            return true;
        }
        if (id == R.id.menu_play) {
            isAutoPlaying = !isAutoPlaying;
            if (isAutoPlaying) {
                autoPlayHandler.postDelayed(autoPlayRunnable, 5000L);
            } else {
                autoPlayHandler.removeCallbacks(autoPlayRunnable);
            }
            refreshViews();
            return true;
        }
        String action = id == R.id.menu_save ? "save" : id == R.id.menu_share ? "share"
                : id == R.id.menu_zoom ? "zoom" : id == R.id.menu_setwall ? "setwall" : null;
        if (action == null) {
            return super.onOptionsItemSelected(menuItem);
        }
        // A locked premium picture is unlocked through the rewarded ad first ("reward").
        if (isLocked()) {
            adManager.showRewardedAd(viewPager.getCurrentItem(), "reward");
        } else {
            saveCurrentImage(action);
        }
        return true;
    }

    // Downloads the current picture as a bitmap; SlideImageSaveTarget saves it and the SlideTagCallback
    // callback continues with the action.
    public final void saveCurrentImage(String action) {
        int position = viewPager.getCurrentItem();
        SlideViewHolder holder = (SlideViewHolder) ((RecyclerView) viewPager.getChildAt(0)).findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        Glide.with(this).asBitmap().load(ItemAdapter.imageUrl(currentItem)).into(new SlideImageSaveTarget(this,
                currentItem.autoText, holder.imageView, position, holder.autoLayout, holder.autoTopLayout,
                holder.autoBottomLayout, holder.headline, holder.message, holder.headlineTop, holder.messageTop,
                holder.headlineBottom, holder.messageBottom, holder.itemView, new SlideTagCallback(0, this, action)));
    }

    // Writes the bitmap as a PNG to the app's pictures folder and keeps its Uri in currentImageUri.
    public static boolean saveBitmap(SlideImageActivity activity, Bitmap bitmap) {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = activity.getFilesDir();
        }
        String name = activity.currentImageName;
        int dot = name.lastIndexOf('.');
        File file = new File(dir, (dot > 0 ? name.substring(0, dot) : name) + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            activity.adManager.reportError("SlideImageActivity", "saveBitmap", e.toString());
            return false;
        }
        activity.currentImageUri = Uri.fromFile(file);
        return true;
    }

    // Continues after saving: "save" reports it, "share" sends the file, "zoom" and "setwall" go
    // through the interstitial to SlideImageActionListener.
    public static void onImageSaved(SlideImageActivity activity, boolean saved, String action) {
        if (!saved) {
            AdManager.showSnackbar(activity.coordinatorLayout, activity.getString(R.string.slide_save_failed));
        } else if (action.equals("save")) {
            AdManager.showSnackbar(activity.coordinatorLayout, activity.getString(R.string.slide_saved));
        } else if (action.equals("share")) {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider",
                    new File(activity.currentImageUri.getPath()));
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            SlideMesgActivity.safeStartActivity(activity, Intent.createChooser(intent, "Share Image"));
        } else {
            activity.adManager.showInterstitial(activity.viewPager.getCurrentItem(), action, true, false, AppConfig.itemAdFlag);
        }
    }

    // Shows the suggestions in the pager and pages to the chosen one.
    public static void openSuggestion(SlideImageActivity activity, int position) {
        AppConfig.activeItems = AppConfig.activeKeys;
        activity.imageCount = AppConfig.activeItems.size();
        activity.pagerAdapter.notifyDataSetChanged();
        activity.currentPosition = position;
        boolean samePage = activity.viewPager.getCurrentItem() == position;
        activity.viewPager.setCurrentItem(position);
        if (samePage) {
            activity.pageListener.onPageSelected(position);
        }
    }

    @Override
    public final void onBackPressed() {
        if (AppConfig.showAdOnBack) {
            adManager.showInterstitial(0, "back", true, false, AppConfig.backAdUnit);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        autoPlayHandler.removeCallbacks(autoPlayRunnable);
        if (adManager != null) {
            if (adView != null) {
                adManager.destroyAdView(adView);
            }
            if (adPlaceholder != null) {
                adManager.destroyAdPlaceholder(adPlaceholder);
            }
        }
    }
}
