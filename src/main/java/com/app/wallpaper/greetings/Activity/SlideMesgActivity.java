/*
 * Shows the messages in AppConfig.activeItems one per page in a ViewPager2, starting at the page
 * given by the POSITION_ID extra, with a medium-rectangle ad below. onCreate builds the AdManager
 * first and finishes early when the list is null or empty; otherwise processIntent wires up the
 * ad, the adapter and the pager. The options menu shares the current page's text, flips
 * showSubtitle and re-sets the adapter so the pages bind again, and toggles the suggestion panel.
 * The pager's current item is used directly as an index into the shared AppConfig.activeItems
 * list.
 */
package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.AdSize;
import com.safedk.android.utils.Logger;

import ads.AdManager;
import ads.AppConfig;

import app.ui.DispatchRunnable;
import app.ui.MessageAdapter;
import app.ui.SlideMesgListener;

import java.util.Objects;

import model.WallpaperItem;

/**
 * Pages through AppConfig.activeItems in a ViewPager2, with a medium-rectangle ad, share, and a
 * subtitle toggle that rebinds the pages.
 */
public class SlideMesgActivity extends AppCompatActivity {

    public Toolbar toolbar;
    /**
     * Starts true; when true, the share text gets the message's meaning appended in brackets after
     * a blank line.
     */
    public boolean showSubtitle = true;
    public WallpaperItem currentMessage;
    public MessageAdapter pagerAdapter;
    public ViewPager2 viewPager;
    /**
     * Index into AppConfig.activeItems, taken from the intent and captured again before each
     * subtitle toggle.
     */
    public int selectedPosition;
    public LinearLayout suggestLayout;
    public boolean suggestVisible;
    public AdManager adManager;
    public LinearLayout adView;
    public FrameLayout adPlaceholder;

    // Sets up the toolbar, the ads and the message pager
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.image_slider);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle("");

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // Built before the empty-list check so the early exit below can log its event through it.
        adManager = new AdManager(this , new SlideMesgListener(this) );

        // With nothing to page through, the activity closes instead of showing an empty pager.
        if (AppConfig.activeItems == null || AppConfig.activeItems.isEmpty()) {
            adManager.logEvent("SlideMesgActivity", "onCreate", "mAllMesg_Null");
            finish();
            return;
        }

        if (!AppConfig.activeItems.isEmpty()){
            processIntent();
        } else {
            Log.e("SlideMesgActivity", "Image list is empty, cannot set up view pager.");
        }
    }

    private void processIntent(){
        Intent intent = getIntent();
        selectedPosition = intent.getIntExtra("POSITION_ID", 0 );
        // Out-of-range extras fall back to the first page: with 5 items, an extra of 7 or -1 both
        // become 0.
        if (selectedPosition < 0 || selectedPosition >= AppConfig.activeItems.size()) {
            selectedPosition = 0; // Default to first image if position is invalid
        }

        CoordinatorLayout bgLayout = findViewById(R.id.bgLayout);
        suggestLayout = findViewById(R.id.ll_suggest);
        suggestVisible = AppConfig.suggestEnabled;
        // The suggestion panel always starts hidden, whatever AppConfig.suggestEnabled says. Only the
        // menu toggle shows it.
        suggestLayout.setVisibility(View.GONE);

        adView = findViewById(R.id.adView);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // The ad goes into adView, with adPlaceholder passed alongside it; both are kept in fields
        // so onDestroy can release them.
        adManager.loadAdWithSize(adView, adPlaceholder, AdSize.MEDIUM_RECTANGLE);

        pagerAdapter = new MessageAdapter(this);
        (viewPager = findViewById(R.id.image_slider)).setAdapter(pagerAdapter);
        // Posting defers the runnable to a later pass of the main thread's queue, after this setup
        // has returned.
        viewPager.post(new DispatchRunnable(this, 0) );
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.mesg_menu , menu);
        // Only the subtitle toggle is offered; the suggestion item stays hidden, so its case below
        // is reached only if something else shows it.
        menu.findItem(R.id.menu_sub).setVisible(true);
        menu.findItem(R.id.menu_suggest).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.menu_suggest:
                suggestVisible = !suggestVisible;
                if (suggestVisible) suggestLayout.setVisibility(View.VISIBLE);
                else suggestLayout.setVisibility(View.GONE);
                return true;

            case R.id.menu_share:
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

                // The visible page is read at share time rather than using selectedPosition, which
                // can be stale after swiping.
                int curPos = viewPager.getCurrentItem();
                currentMessage = (WallpaperItem) AppConfig.activeItems.get(curPos);
                String quotes = "❝ " + currentMessage.message + " ❞";
                String subContent = currentMessage.meaning;
                String authorContent = currentMessage.author;
                // The literal text "null" counts as missing, the same as an empty string.
                if(subContent.equals("null") || subContent.equals("")){
                    subContent = "";
                } else {
                    subContent = "(" + subContent + ")";
                }
                if(authorContent.equals("null") || authorContent.equals("")){
                    authorContent = "";
                } else {
                    authorContent = " \u2014" + authorContent;
                }
                // Example: message "Hi", author "Ann", meaning "greeting" gives "❝ Hi ❞ —Ann",
                // then "\n\n(greeting)" when showSubtitle is true.
                String shareString = quotes + authorContent;
                if (showSubtitle && !subContent.equals("")){
                    shareString += "\n\n" + subContent;
                }
                shareIntent.putExtra(Intent.EXTRA_TEXT , shareString);
                // Wrapping the intent in a chooser lets the user pick the target app each time.
                safeStartActivity(this, Intent.createChooser(shareIntent, "Share Message"));
                return true;

            case R.id.menu_sub:
                showSubtitle = !showSubtitle;
                // The page is captured before the adapter is set again and restored after it, so
                // rebinding keeps the user on the same message.
                selectedPosition = viewPager.getCurrentItem();
                viewPager.setAdapter(pagerAdapter);
                viewPager.setCurrentItem(selectedPosition);
                return true;

            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adManager != null){
            if (adView != null){
                adManager.destroyAdView(adView);
            }
            if (adPlaceholder != null){
                adManager.destroyAdPlaceholder(adPlaceholder);
            }
        }
    }

    @Override
    public final void onBackPressed() {
        // When AppConfig.showAdOnBack is true, super.onBackPressed is not called here; leaving the
        // screen is left to the interstitial call.
        if(AppConfig.showAdOnBack) { adManager.showInterstitial(0, "back", true,false, AppConfig.backAdUnit);
        }
        else super.onBackPressed();
    }

    // Logs the call and starts the activity, skipping a null intent
    public static void safeStartActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }
}
