/*
 * Hosts a fragment pager of wallpapers with a toolbar back button and an optional banner ad. The
 * start page comes from the viewpager_pos extra. The banner is loaded only when
 * AppConfig.adsRemoved is false, and adView and adPlaceholder stay null otherwise; onDestroy
 * checks both fields, so it releases only what was loaded.
 */
package com.app.wallpaper.wall4k.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import handlers.ActionHandler;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AdManager;
import ads.AppConfig;

import java.util.Objects;

import pager.WallpaperPagerAdapter;

public class Activity4KWallpaper extends AppCompatActivity {

    public int viewPagerPos = 0;

    public AdManager adHelper;
    public LinearLayout adView;
    public FrameLayout adPlaceholder;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_4kwallpaper_notab);

        adHelper = new AdManager(this , new ActionHandler(this, 9));

        Intent intent = getIntent();
        // Missing extra means the first page, index 0.
        viewPagerPos = intent.getIntExtra("viewpager_pos", 0);


        Toolbar toolbar = findViewById(R.id.toolbar_4kwall);
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);  //for back button
        setTitle("WALLPAPER");

        if(!AppConfig.adsRemoved) {
            adView = findViewById(R.id.adView); // Get adContainerView
            adPlaceholder = findViewById(R.id.fl_adplaceholder); // Get adPlaceholder
            adHelper.loadBannerAd(adView, adPlaceholder);
        }

        WallpaperPagerAdapter adapter = new WallpaperPagerAdapter(getSupportFragmentManager());
        ViewPager viewPager = findViewById(R.id.container_4kwall);
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(viewPagerPos);
        // Keeps one page on each side of the current one alive, so adjacent wallpapers are ready
        // before a swipe.
        viewPager.setOffscreenPageLimit(1);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // No menu is inflated, so the toolbar shows only the up button.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adHelper != null){
            if (adView != null){
                adHelper.destroyAdView(adView);
            }
            if (adPlaceholder != null){
                adHelper.destroyAdPlaceholder(adPlaceholder);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            // After going back, the call still falls through to super.onOptionsItemSelected, and
            // the method returns that result.
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
