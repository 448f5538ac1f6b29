/*
 * Builds the home screen: onCreate wires the banner ads, the category and "more" buttons, a
 * "today" image card and a set of horizontal rows of image or message items, all read from static
 * AppConfig lists. Button clicks go through onClick to AdManager.openWithAd. openSlide is keyed by
 * the same tag strings the rows are built with; it copies the chosen list into
 * AppConfig.activeItems and activeKeys before it starts a slide activity. The AppConfig static
 * fields carry state between these steps, so they must be written before each activity starts.
 * onResume refreshes row adapters when AppConfig dirty flags are set, and onDestroy releases the
 * ad views.
 */
package com.app.wallpaper.greetings.Activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ads.AdManager;
import ads.AppConfig;

import app.ui.DataHolder;
import app.ui.HomeImageLoadListener;
import app.ui.HomeTodayClickListener;
import app.ui.SlideTagCallback;

import handlers.ActionHandler;

import com.bumptech.glide.Glide;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.AdSize;
import com.safedk.android.utils.Logger;

import adapter.ItemAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.WallpaperItem;

public class Activity_Home extends AppCompatActivity implements View.OnClickListener {
    public static final int DEFAULT_POSITION = 0;
    /**
     * Built in onCreate from the eight image-row recyclers; onResume walks this list to refresh
     * them when AppConfig.galleryDirty is set. The wall and gif recyclers are not in it.
     */
    public List<RecyclerView> imageRecyclers;
    /**
     * The three message-row recyclers (home, festival, hrec), refreshed by onResume when
     * AppConfig.messageDirty is set.
     */
    public List<RecyclerView> messageRecyclers;
    /**
     * Created only on the non-restored path of onCreate. This is why onDestroy checks it for null
     * before releasing any ad view.
     */
    public AdManager adManager;
    public Button galleryButton, messageButton, wallpaperButton, gifButton;
    public Button moreHrecGalleryButton, moreHolidayButton, moreGalleryButton, moreLifestyleButton, moreGmButton, moreGaButton, moreGeButton, moreGnButton;
    public Button moreHrecMesgButton, moreMesgFestButton, moreMesgButton, moreWallButton, moreGifButton;

    //Ad Fields
    public LinearLayout adViewTop, adViewBottom, adViewMiddle;
    /**
     * Each banner is loaded into a LinearLayout paired with a FrameLayout: top with adPlaceholder,
     * middle with middleAdFrame, bottom with bottomAdFrame. onDestroy releases both views of each
     * pair.
     */
    public FrameLayout adPlaceholder, bottomAdFrame, middleAdFrame;

    //Gallery, Message & Wallpaper Fields
    public LinearLayout homeGalleryLayout, homeHolidayLayout, homeLifestyleLayout, hrecGalleryLayout, homeMesgLayout, mesgFestLayout, wallLayout, gifLayout, recGmLayout, recGaLayout, recGeLayout, recGnLayout, hrecMesgLayout;
    public CardView recWishCard;
    public RecyclerView homeGalleryRecycler, homeHolidayRecycler, homeLifestyleRecycler, hrecGalleryRecycler, recGmRecycler, recGaRecycler, recGeRecycler, recGnRecycler, homeMesgRecycler, mesgFestRecycler, hrecMesgRecycler, wallRecycler, gifRecycler;

    //todayFields
    public RelativeLayout todayLayout;
    public ProgressBar todayProgress;
    public TextView todayTitle;
    public String currentType;
    public String currentKey;
    public int premium;

    public boolean unlocked = false;
    public final ArrayList items = new ArrayList();

    /**
     * Shows or hides one image row and gives it an ItemAdapter of type "gallery" with a DataHolder
     * carrying the row tag. The row is hidden when hidden is true, or when the list is null or
     * empty. For example, a list of size 0 hides the row even with hidden false. The tag is one of
     * the keys openSlide switches on.
     */
    public final void setupImageRow(boolean hidden, LinearLayout linearLayout, RecyclerView recyclerView, ArrayList list, String tag) {
        // The null check comes before size(), so a missing AppConfig list hides the row instead of
        // throwing.
        if (hidden || list == null || list.size() <= 0) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);

        // Only IllegalArgumentException is caught. It is logged through adManager and to Logcat,
        // and the row stays visible with no adapter.
        try {
            ItemAdapter itemAdapter = new ItemAdapter(this, "gallery", list, new DataHolder(this, list, tag));
            // A null recycler is logged and skipped rather than dereferenced, so the layout is
            // already visible but empty in that case.
            if (recyclerView != null) {
                recyclerView.setAdapter(itemAdapter);
            } else {
                Log.e("Error:", "setAdapterImageRV: recyclerView is null");
            }

        } catch (IllegalArgumentException e) {
            adManager.logError("Activity_Home", "setAdapterImageRV", e.getMessage());
            Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
        }
    }

    /**
     * Same pattern as setupImageRow for message rows, but there is no hidden flag. The adapter
     * type is "message" and the callback is a SlideTagCallback built with 2, this activity and the
     * row tag.
     */
    public final void setupMessageRow(LinearLayout linearLayout, RecyclerView recyclerView, ArrayList list, String tag) {
        if (list == null || list.size() <= 0) {
            linearLayout.setVisibility(View.GONE);
            return;
        }
        linearLayout.setVisibility(View.VISIBLE);

        try {
            ItemAdapter itemAdapter = new ItemAdapter(this, "message", list, new SlideTagCallback(2, this, tag));
            if (recyclerView != null) {
                recyclerView.setAdapter(itemAdapter);
            } else {
                Log.e("Error:", "setAdapterMesgRV: recyclerView is null");
            }

        } catch (IllegalArgumentException e) {
            adManager.logError("Activity_Home", "setAdapterMesgRV", e.getMessage());
            Log.e("Error:", "Activity_Home: Failed to create adapter: " + e.getMessage());
        }
    }

    /**
     * Only the row layout is hidden here. The recycler, list, tag and position arguments are not
     * read, so no adapter is set on these rows.
     */
    public final void hideRow(LinearLayout linearLayout, RecyclerView recyclerView, ArrayList list, String tag, int position) {
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * Back press does not call super. The exit path is left to adManager.exit().
     */
    @Override
    public void onBackPressed() {
        MyApplication myApplication = (MyApplication) getApplication();
        Formatter.formatFileSize(myApplication, myApplication.getDataSize());
        adManager.exit();
    }

    /**
     * Every row's "more" button and the four top buttons route here. Most cases call openWithAd
     * with a page name and the current AppConfig.adState.
     */
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.button_gallery:
                // The gallery and message buttons open the same "gallery" page. Only the
                // AppConfig.listType written just before differs: "P" for pictures, "M" for
                // messages.
                AppConfig.listType = "P";
                adManager.openWithAd(0, "gallery", true, false, AppConfig.adState);
                break;
            case R.id.button_gif:
                // The gif button and the "more gif" button pass 1 as the first argument to
                // openWithAd. The wallpaper buttons pass 0 for the same "4kwall" page.
                adManager.openWithAd(1, "4kwall", true, false, AppConfig.adState);
                break;
            case R.id.button_message:
                AppConfig.listType = "M";
                adManager.openWithAd(0, "gallery", true, false, AppConfig.adState);
                break;
            // The GA and GE "more" buttons stay wired even though onCreate hides the recGa and
            // recGe rows.
            case R.id.button_more_ga:
                adManager.openWithAd(0, "imgRecGA", true, false, AppConfig.adState);
                break;
            case R.id.button_more_gallery:
                AppConfig.listType = "P";
                adManager.openWithAd(0, "gallery", true, false, AppConfig.adState);
                break;
            case R.id.button_more_ge:
                adManager.openWithAd(0, "imgRecGE", true, false, AppConfig.adState);
                break;
            case R.id.button_more_gif:
                adManager.openWithAd(1, "4kwall", true, false, AppConfig.adState);
                break;
            case R.id.button_more_gm:
                adManager.openWithAd(0, "imgRecGM", true, false, AppConfig.adState);
                break;
            case R.id.button_more_gn:
                adManager.openWithAd(0, "imgRecGN", true, false, AppConfig.adState);
                break;
            case R.id.button_more_holiday:
                adManager.openWithAd(0, "imgHoliday", true, false, AppConfig.adState);
                break;
            case R.id.button_more_hrec_gallery:
                adManager.openWithAd(0, "imgRec", true, false, AppConfig.adState);
                break;
            case R.id.button_more_hrec_mesg:
                adManager.openWithAd(0, "msgRec", true, false, AppConfig.adState);
                break;
            case R.id.button_more_lifestyle:
                adManager.openWithAd(0, "imgLifestyle", true, false, AppConfig.adState);
                break;
            case R.id.button_more_mesg:
                AppConfig.listType = "M";
                adManager.openWithAd(0, "gallery", true, false, AppConfig.adState);
                break;
            case R.id.button_more_mesgfest:
                adManager.openWithAd(0, "msgHoliday", true, false, AppConfig.adState);
                break;
            case R.id.button_more_wall:
                adManager.openWithAd(0, "4kwall", true, false, AppConfig.adState);
                break;
            // Share text is the share_app string, a newline, the app name in double quotes, a
            // newline and AppConfig.playStoreUrl. It is wrapped in a chooser titled "Share link!".
            case R.id.button_share:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.playStoreUrl);
                startActivitySafely(this,Intent.createChooser(intent, "Share link!"));
                return;
            case R.id.button_wallpaper:
                adManager.openWithAd(0, "4kwall", true, false, AppConfig.adState);
                return;
            default:
                return;
        }
    }

    /**
     * Hands the category over through AppConfig static fields rather than intent extras; only
     * IS_CATITEM=false travels in the intent. listType, categoryName, categoryItems and activeKeys
     * are all overwritten before the activity starts.
     */
    public static void openCategory(Activity_Home activity, String listType, String categoryName, ArrayList items, ArrayList keys) {
        AppConfig.listType = listType;
        AppConfig.categoryName = categoryName;
        AppConfig.categoryItems = items;
        AppConfig.activeKeys = keys;
        Intent intent = new Intent(activity, Activity_CategoryItem.class);
        intent.putExtra("IS_CATITEM", false);
        startActivitySafely(activity,intent);
    }

    /**
     * Every activity start in this class goes through here. A null intent is ignored after the log
     * call instead of reaching Context.startActivity.
     */
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) return;
        context.startActivity(intent);
    }


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_home);

        // A non-null bundle means the activity is being recreated from saved state. Nothing is
        // rebuilt in that case: control goes to Activity_Splash and this instance finishes.
        // adManager and the views stay null for onDestroy.
        if (bundle != null) {
            startActivitySafely(this,new Intent(this, Activity_Splash.class));
            finish();
        } else {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));

            //Create ad manager
            this.adManager = new AdManager(this, new ActionHandler(this, 3));

            // Full ads are loaded and started here only when adPreloadMode is 1. The banners below
            // load in every case.
            if (AppConfig.adPreloadMode == 1) {
                this.adManager.loadAds();
                this.adManager.startAds();
            }

            this.adViewTop = (LinearLayout) findViewById(R.id.adView);
            this.adViewBottom = (LinearLayout) findViewById(R.id.adViewBottom);
            this.adViewMiddle = (LinearLayout) findViewById(R.id.adViewMiddle);
            this.adPlaceholder = (FrameLayout) findViewById(R.id.fl_adplaceholder);
            this.bottomAdFrame = (FrameLayout) findViewById(R.id.fl_bottom);
            this.middleAdFrame = (FrameLayout) findViewById(R.id.fl_middle);

            this.adManager.loadBanner(this.adViewTop, this.adPlaceholder);
            // The middle and bottom slots both ask for MEDIUM_RECTANGLE banners. The top slot uses
            // loadBanner with no explicit size.
            this.adManager.loadSizedBanner(this.adViewMiddle, this.middleAdFrame, AdSize.MEDIUM_RECTANGLE);
            this.adManager.loadSizedBanner(this.adViewBottom, this.bottomAdFrame, AdSize.MEDIUM_RECTANGLE);

            this.galleryButton = (Button) findViewById(R.id.button_gallery);
            this.wallpaperButton = (Button) findViewById(R.id.button_wallpaper);
            this.messageButton = (Button) findViewById(R.id.button_message);
            this.gifButton = (Button) findViewById(R.id.button_gif);
            this.galleryButton.setOnClickListener(this);
            this.messageButton.setOnClickListener(this);
            this.wallpaperButton.setOnClickListener(this);
            this.gifButton.setOnClickListener(this);
            ((LinearLayout) findViewById(R.id.ll_button_live)).setVisibility(View.GONE);

            this.galleryButton.setBackground(getDrawable(R.drawable.img_photo3));
            this.messageButton.setBackground(getDrawable(R.drawable.img_mesg3));
            this.wallpaperButton.setBackground(getDrawable(R.drawable.img_wallpaper3));

            this.homeGalleryLayout = (LinearLayout) findViewById(R.id.ll_home_gallery);
            this.homeGalleryRecycler = (RecyclerView) findViewById(R.id.rv_home_gallery);
            // Each row's recycler gets fixed size and a horizontal, non-reversed
            // LinearLayoutManager.
            this.homeGalleryRecycler.setHasFixedSize(true);
            // Every row below uses the same setup.
            this.homeGalleryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.hrecGalleryLayout = (LinearLayout) findViewById(R.id.ll_hrec_gallery);
            this.hrecGalleryRecycler = (RecyclerView) findViewById(R.id.rv_hrec_gallery);
            this.hrecGalleryRecycler.setHasFixedSize(true);
            this.hrecGalleryRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.homeHolidayLayout = (LinearLayout) findViewById(R.id.ll_home_holiday);
            this.homeHolidayRecycler = (RecyclerView) findViewById(R.id.rv_home_holiday);
            this.homeHolidayRecycler.setHasFixedSize(true);
            this.homeHolidayRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.homeLifestyleLayout = (LinearLayout) findViewById(R.id.ll_home_lifestyle);
            this.homeLifestyleRecycler = (RecyclerView) findViewById(R.id.rv_home_lifestyle);
            this.homeLifestyleRecycler.setHasFixedSize(true);
            this.homeLifestyleRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.recWishCard = (CardView) findViewById(R.id.cv_rec_wish);

            this.recGmLayout = (LinearLayout) findViewById(R.id.ll_rec_gm);
            this.recGmRecycler = (RecyclerView) findViewById(R.id.rv_rec_gm);
            this.recGmRecycler.setHasFixedSize(true);
            this.recGmRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.recGaLayout = (LinearLayout) findViewById(R.id.ll_rec_ga);
            this.recGaRecycler = (RecyclerView) findViewById(R.id.rv_rec_ga);
            this.recGaRecycler.setHasFixedSize(true);
            this.recGaRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.recGeLayout = (LinearLayout) findViewById(R.id.ll_rec_ge);
            this.recGeRecycler = (RecyclerView) findViewById(R.id.rv_rec_ge);
            this.recGeRecycler.setHasFixedSize(true);
            this.recGeRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.recGnLayout = (LinearLayout) findViewById(R.id.ll_rec_gn);
            this.recGnRecycler = (RecyclerView) findViewById(R.id.rv_rec_gn);
            this.recGnRecycler.setHasFixedSize(true);
            this.recGnRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.homeMesgLayout = (LinearLayout) findViewById(R.id.ll_home_mesg);
            this.homeMesgRecycler = (RecyclerView) findViewById(R.id.rv_home_mesg);
            this.homeMesgRecycler.setHasFixedSize(true);
            this.homeMesgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.hrecMesgLayout = (LinearLayout) findViewById(R.id.ll_hrec_mesg);
            this.hrecMesgRecycler = (RecyclerView) findViewById(R.id.rv_hrec_mesg);
            this.hrecMesgRecycler.setHasFixedSize(true);
            this.hrecMesgRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.mesgFestLayout = (LinearLayout) findViewById(R.id.ll_home_mesgfest);
            this.mesgFestRecycler = (RecyclerView) findViewById(R.id.rv_home_mesgfest);
            this.mesgFestRecycler.setHasFixedSize(true);
            this.mesgFestRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.wallLayout = (LinearLayout) findViewById(R.id.ll_home_wall);
            this.wallRecycler = (RecyclerView) findViewById(R.id.rv_home_wall);
            this.wallRecycler.setHasFixedSize(true);
            this.wallRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            this.gifLayout = (LinearLayout) findViewById(R.id.ll_home_gif);
            this.gifRecycler = (RecyclerView) findViewById(R.id.rv_home_gif);
            this.gifRecycler.setHasFixedSize(true);
            this.gifRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

            // Arrays.asList gives fixed-size lists. Their order does not matter to onResume, which
            // only refreshes each adapter.
            this.imageRecyclers = Arrays.asList(this.homeGalleryRecycler, this.homeHolidayRecycler, this.homeLifestyleRecycler, this.hrecGalleryRecycler, this.recGmRecycler, this.recGaRecycler, this.recGeRecycler, this.recGnRecycler);
            this.messageRecyclers = Arrays.asList(this.homeMesgRecycler, this.mesgFestRecycler, this.hrecMesgRecycler);

            this.moreHrecGalleryButton = (Button) findViewById(R.id.button_more_hrec_gallery);
            this.moreHolidayButton = (Button) findViewById(R.id.button_more_holiday);
            this.moreGalleryButton = (Button) findViewById(R.id.button_more_gallery);
            this.moreLifestyleButton = (Button) findViewById(R.id.button_more_lifestyle);
            this.moreHrecGalleryButton.setOnClickListener(this);
            this.moreHolidayButton.setOnClickListener(this);
            this.moreGalleryButton.setOnClickListener(this);
            this.moreLifestyleButton.setOnClickListener(this);

            this.moreGmButton = (Button) findViewById(R.id.button_more_gm);
            this.moreGaButton = (Button) findViewById(R.id.button_more_ga);
            this.moreGeButton = (Button) findViewById(R.id.button_more_ge);
            this.moreGnButton = (Button) findViewById(R.id.button_more_gn);
            this.moreGmButton.setOnClickListener(this);
            this.moreGaButton.setOnClickListener(this);
            this.moreGeButton.setOnClickListener(this);
            this.moreGnButton.setOnClickListener(this);

            this.moreHrecMesgButton = (Button) findViewById(R.id.button_more_hrec_mesg);
            this.moreMesgFestButton = (Button) findViewById(R.id.button_more_mesgfest);
            this.moreMesgButton = (Button) findViewById(R.id.button_more_mesg);
            this.moreHrecMesgButton.setOnClickListener(this);
            this.moreMesgFestButton.setOnClickListener(this);
            this.moreMesgButton.setOnClickListener(this);

            this.moreWallButton = (Button) findViewById(R.id.button_more_wall);
            this.moreGifButton = (Button) findViewById(R.id.button_more_gif);
            this.moreWallButton.setOnClickListener(this);
            this.moreGifButton.setOnClickListener(this);

            ImageView banner = (ImageView) findViewById(R.id.banner);
            this.todayLayout = (RelativeLayout) findViewById(R.id.rl_today);
            this.todayProgress = (ProgressBar) findViewById(R.id.pb_today);

            // The today card is shown only when it is enabled and todayItems has at least one
            // entry. Only entry 0 is used for the title, image and auto text. Otherwise the card
            // and its progress bar are hidden.
            if (AppConfig.todayEnabled && AppConfig.todayItems != null && AppConfig.todayItems.size() > 0) {

                banner.setVisibility(View.GONE);
                this.todayTitle = (TextView) findViewById(R.id.tv_today);

                    // The time greeting applies only when tdgValue is 1 and the screen is not in
                    // landscape. A null context from adManager counts as portrait. Every other
                    // case shows "Today Selection".
                    if (AppConfig.tdgValue == 1) {
                        Context context = this.adManager.getContext();
                        boolean landscape = context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
                        if (!landscape) {
                            // Greeting chosen by hour of day
                            int hour = AppConfig.currentHour;
                            // The nested ternary maps hours 5 to 11 to today_gm, 12 to 16 to
                            // today_ga, and 17 to 19 to today_ge; all other hours give today_gn.
                            // For example, hour 13 fails the first test (13 >= 12), fails "hour <
                            // 12 || hour >= 17", and returns today_ga. Hour 3 passes every outer
                            // test and ends at today_gn.
                            int greeting = (hour < 5 || hour >= 12) ? (hour < 12 || hour >= 17) ? (hour < 17 || hour >= 20) ? R.string.today_gn : R.string.today_ge : R.string.today_ga : R.string.today_gm;
                            this.todayTitle.setText(greeting);
                        } else {
                            this.todayTitle.setText("Today Selection");
                        }
                    }
                                 else {
                        this.todayTitle.setText("Today Selection");
                    }


                // The progress bar is made visible before the image request starts. The three auto
                // text groups and their headline and message views are looked up so they can be
                // handed to the load listener.
                this.todayProgress.setVisibility(View.VISIBLE);

                LinearLayout autoLayout = (LinearLayout) findViewById(R.id.ll_auto);
                TextView headlineText = (TextView) findViewById(R.id.img_headline);
                TextView messageText = (TextView) findViewById(R.id.img_mesg);

                LinearLayout autoTopLayout = (LinearLayout) findViewById(R.id.ll_autoTop);
                TextView headlineTopText = (TextView) findViewById(R.id.img_headlineTop);
                TextView messageTopText = (TextView) findViewById(R.id.img_mesgTop);

                LinearLayout autoBottomLayout = (LinearLayout) findViewById(R.id.ll_autoBottom);
                TextView headlineBottomText = (TextView) findViewById(R.id.img_headlineBottom);
                TextView messageBottomText = (TextView) findViewById(R.id.img_mesgBottom);

                String baseUrl;
                // The three casts assume todayItems holds WallpaperItem objects. Each reads the
                // same first entry.
                String autoText = ((WallpaperItem) AppConfig.todayItems.get(0)).autoText;
                String category = ((WallpaperItem) AppConfig.todayItems.get(0)).category;
                String imageName = ((WallpaperItem) AppConfig.todayItems.get(0)).imageName;
                ImageView imageView = (ImageView) findViewById(R.id.iv_today);
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // Type "N" reads from imagePath and hides the three auto text groups. Any other
                // type reads from autoImagePath and leaves those groups as they are, passing them on
                // to the load listener. type must be non-null.
                if (autoText.equals("N")) {
                    autoLayout.setVisibility(View.GONE);
                    autoTopLayout.setVisibility(View.GONE);
                    autoBottomLayout.setVisibility(View.GONE);
                    // The URL is built by plain concatenation: baseUrl, then the image or auto
                    // path, then category, "/" and imageName. The path fields must end with a
                    // separator for this to form a valid URL.
                    baseUrl = AppConfig.baseUrl + AppConfig.imagePath + category + "/" + imageName;
                } else {
                    baseUrl = AppConfig.baseUrl + AppConfig.autoImagePath + category + "/" + imageName;
                }
                // The image view starts disabled. The same view is passed to HomeImageLoadListener
                // along with autoText and all nine text views, and the click listener is attached
                // only after the Glide request is issued.
                imageView.setEnabled(false);
                Glide.with(this).load(baseUrl).listener(new HomeImageLoadListener(this, imageView, autoText, autoLayout, autoTopLayout, autoBottomLayout, headlineText, messageText, headlineTopText, messageTopText, headlineBottomText, messageBottomText)).centerCrop().into(imageView);
                imageView.setOnClickListener(new HomeTodayClickListener(this));

            } else {
                this.todayLayout.setVisibility(View.GONE);
                this.todayProgress.setVisibility(View.GONE);
            }
            // homeReady is set once the today card is handled. onResume sets it again each time
            // the screen returns.
            AppConfig.homeReady = true;

            //Set up recyclerview in Home
            setupImageRow(true, this.homeGalleryLayout, this.homeGalleryRecycler, AppConfig.galleryItems, "RVgallery");
            setupImageRow(true, this.hrecGalleryLayout, this.hrecGalleryRecycler, AppConfig.hrecGalleryItems, "RVHrecgallery");
            setupImageRow(false, this.homeHolidayLayout, this.homeHolidayRecycler, AppConfig.holidayItems, "RVholiday");
            setupImageRow(false, this.homeLifestyleLayout, this.homeLifestyleRecycler, AppConfig.lifestyleItems, "RVlifestyle");
            // The wish card is shown unconditionally. Inside it, GA and GE are hidden directly,
            // without an adapter, while GM and GN go through setupImageRow.
            this.recWishCard.setVisibility(View.VISIBLE);
            setupImageRow(false, this.recGmLayout, this.recGmRecycler, AppConfig.recGmItems, "RVRecGM");
            setupImageRow(false, this.recGnLayout, this.recGnRecycler, AppConfig.recGnItems, "RVRecGN");
            this.recGaLayout.setVisibility(View.GONE);
            this.recGeLayout.setVisibility(View.GONE);
            setupMessageRow(this.homeMesgLayout, this.homeMesgRecycler, AppConfig.homeMesgItems, "RVMesg");
            setupMessageRow(this.hrecMesgLayout, this.hrecMesgRecycler, AppConfig.hrecMesgItems, "RVHrecMesg");
            setupMessageRow(this.mesgFestLayout, this.mesgFestRecycler, AppConfig.mesgFestItems, "RVMesgFest");
            // The wall and gif rows are always hidden here. The "photo"/"live" tags and the 0/1
            // positions are passed but not used by hideRow.
            hideRow(this.wallLayout, this.wallRecycler, AppConfig.wallItems, "photo", 0);
            hideRow(this.gifLayout, this.gifRecycler, AppConfig.gifItems, "live", 1);

        }
    }

    /**
     * Selects the list for a tapped slide by tag and publishes it through AppConfig before
     * starting the slide screen. "today" and picture tags set listType "P" and the matching items
     * and keys. The three message tags set listType "M" and items only. An unknown tag changes
     * nothing, so listType and activeItems keep their previous values.
     */
    public static void openSlide(Activity_Home activity, int position, String tag) {
                switch(tag) {
                    case "today":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.todayItems;
                        AppConfig.activeKeys = AppConfig.todayKeys;
                        break;
                    case "RVMesg":
                        AppConfig.listType = "M";
                        AppConfig.activeItems = AppConfig.homeMesgItems;
                        break;
                    case "RVMesgFest":
                        AppConfig.listType = "M";
                        AppConfig.activeItems = AppConfig.mesgFestItems;
                        break;
                    case "RVgallery":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.galleryItems;
                        // RVgallery pairs galleryItems with todayKeys, not a gallery-specific key
                        // list.
                        AppConfig.activeKeys = AppConfig.todayKeys;
                        break;
                    case "RVHrecgallery":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.hrecGalleryItems;
                        AppConfig.activeKeys = AppConfig.hrecGalleryKeys;
                        break;
                    case "RVholiday":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.holidayItems;
                        AppConfig.activeKeys = AppConfig.holidayKeys;
                        break;
                    case "RVlifestyle":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.lifestyleItems;
                        AppConfig.activeKeys = AppConfig.lifestyleKeys;
                        break;
                    case "RVRecGM":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.recGmItems;
                        AppConfig.activeKeys = AppConfig.recGmKeys;
                        break;
                    case "RVRecGA":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.recGaItems;
                        AppConfig.activeKeys = AppConfig.recGaKeys;
                        break;
                    case "RVRecGE":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.recGeItems;
                        AppConfig.activeKeys = AppConfig.recGeKeys;
                        break;
                    case "RVRecGN":
                        AppConfig.listType = "P";
                        AppConfig.activeItems = AppConfig.recGnItems;
                        AppConfig.activeKeys = AppConfig.recGnKeys;
                        break;
                    case "RVHrecMesg":
                        AppConfig.listType = "M";
                        AppConfig.activeItems = AppConfig.hrecMesgItems;
                        break;
                }

            Intent intent;
            // listType picks the target: "P" opens SlideImageActivity and anything else opens
            // SlideMesgActivity. listType must be non-null here, which holds whenever a case above
            // ran or an earlier screen set it.
            if (AppConfig.listType.equals("P")) {
                intent = new Intent(activity, SlideImageActivity.class);
            } else {
                intent = new Intent(activity, SlideMesgActivity.class);
                // HIDE_SUGGEST is true for RVHrecMesg, RVMesg and RVMesgFest. It is false only
                // when an unknown tag falls through while listType is still not "P".
                boolean suggestion = tag.equals("RVHrecMesg") || tag.equals("RVMesg") || tag.equals("RVMesgFest");
                intent.putExtra("HIDE_SUGGEST",suggestion);
            }
            // POSITION_ID is the tapped index within the list just placed in
            // AppConfig.activeItems, so the slide screen can open at that item.
            intent.putExtra("POSITION_ID", position);
            startActivitySafely(activity, intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The home menu item is hidden because this is already the home screen. The rest of
        // R.menu.main stays visible.
        menu.findItem(R.id.menu_home).setVisible(false);
        return super.onCreateOptionsMenu(menu);
    }

    /**
     * Ad views are released after super.onDestroy. Every view is null-checked, because the
     * restored-bundle path of onCreate finishes before any of them are assigned.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.adManager != null) {
            if (this.adViewTop != null) {
                this.adManager.destroyBanner(this.adViewTop);
            }
            if (this.adViewMiddle != null) {
                this.adManager.destroyBanner(this.adViewMiddle);
            }
            if (this.adViewBottom != null) {
                this.adManager.destroyBanner(this.adViewBottom);
            }
            if (this.adPlaceholder != null) {
                this.adManager.destroyAdFrame(this.adPlaceholder);
            }
            if (this.middleAdFrame != null) {
                this.adManager.destroyAdFrame(this.middleAdFrame);
            }
            if (this.bottomAdFrame != null) {
                this.adManager.destroyAdFrame(this.bottomAdFrame);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // Exit and settings go through adManager. Share builds the same text as the share button
        // in onClick, but without the NEW_DOCUMENT flag. Unmatched items fall back to the
        // superclass.
        switch (menuItem.getItemId()) {
            case R.id.menu_exit:
                adManager.exit();
                return true;
            case R.id.menu_settings:
                adManager.openPage("settings");
                return true;
            case R.id.menu_shareapp:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.playStoreUrl);
                startActivitySafely(this,Intent.createChooser(intent, "Share link!"));
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AppConfig.homeReady = true;
        // A dirty flag makes every attached image adapter redraw in full, then clears the flag, so
        // one change triggers one refresh. Recyclers with no adapter, such as the hidden gallery
        // rows, are skipped.
        if (AppConfig.galleryDirty) {
            for (RecyclerView recyclerView : this.imageRecyclers) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            AppConfig.galleryDirty = false;
        }
        // Message rows are refreshed separately, so a change to one kind of list does not redraw
        // the other.
        if (AppConfig.messageDirty) {
            for (RecyclerView recyclerView : this.messageRecyclers) {
                if (recyclerView.getAdapter() != null) {
                    recyclerView.getAdapter().notifyDataSetChanged();
                }
            }
            AppConfig.messageDirty = false;
        }
    }
}
