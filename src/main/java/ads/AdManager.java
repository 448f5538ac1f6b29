/*
 * A screen creates this helper with its Context and an ActionListener, and most flows end in
 * listener.onComplete(index, key), so the screen resumes whether an ad was shown, skipped or
 * failed. An interstitial comes from the cached AdMob ad in AppConfig, or an on-demand load behind
 * a progress dialog, or the mediation ad, and the callback objects receive this instance as owner.
 * Banners fall from AdMob to a backup unit and then to mediation, and their last failure turns the
 * placeholder into a native ad. Some state is static and shared by every instance: the SDK-started
 * flag, the overlay text size, the native-ad map and the AppConfig ad fields.
 */
package ads;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.wallpaper.greetings.Activity.Activity_Privacy;
import com.app.wallpaper.greetings.Activity.Activity_Settings;
import com.app.wallpaper.greetings.Activity.MyApplication;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.sdk.AppLovinSdkUtils;
import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.material.snackbar.Snackbar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import callbacks.ActionListener;
import model.HistoryItem;
import model.WallpaperItem;

/**
 * Ads, dialogs, logging and item parsing for the screens. Every ad request ends in
 * listener.onComplete(index, key), the screen's continuation.
 */
public class AdManager {
    private static final String TAG = "AdManager";
    /**
     * Static, so MobileAds.initialize runs at most once per process however many instances call
     * initialize.
     */
    private static boolean sdkStarted;
    /**
     * Headline size in sp for the message overlay; applySizeSetting writes it and applyAutoText
     * reads it.
     */
    private static float overlayTextSize = 28f;

    /** Native ads by container id, shared so that any AdManager of a screen can release them. */
    public static final Map<String, NativeAd> nativeAds = new HashMap<>();

    public final AdManager host = this;
    public Activity activity;
    /**
     * Continuation for every ad flow. The one-argument constructor installs an ActionListener that
     * overrides nothing.
     */
    public ActionListener listener;
    /**
     * Only the three-argument constructor sets this; the other constructors leave it null.
     */
    public ActionListener messageListener;
    /**
     * Holds the dialog from showLoadingDialog, so the fallback and app-open paths can close it
     * once loading ends.
     */
    public Dialog loadingDialog;
    /**
     * showFallbackRewarded dismisses this, but no method of this class assigns it.
     */
    public ProgressDialog progressDialog;
    public AppOpenAd appOpenAd;
    public int interstitialRetryCount;
    private final Context context;
    /**
     * Per-instance count of mediation native attempts for each placeholder. Once it reaches two,
     * loadNativeAd hides the placeholder instead of trying again.
     */
    private final Map<FrameLayout, Integer> nativeRetries = new HashMap<>();

    public AdManager(Context context) {
        this(context, new ActionListener() {
        });
    }

    public AdManager(Context context, ActionListener listener) {
        this.context = context;
        // activity is null for a non-Activity context; the show paths check for this and call
        // onComplete straight away.
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.listener = listener;
    }

    public AdManager(Activity activity, ActionListener listener, ActionListener messageListener) {
        this(activity, listener);
        this.messageListener = messageListener;
    }

    // ---- context, network, logging, dialogs

    public Context getContext() {
        return context;
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service and the lack of an active network both count as offline.
        NetworkInfo info = connectivity == null ? null : connectivity.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public void logEvent(String screen, String where, String message) {
        // Everything is logged at error level; logError and reportError pass through here
        // unchanged.
        Log.e(TAG, screen + " / " + where + ": " + message);
    }

    public void logError(String screen, String where, String message) {
        logEvent(screen, where, message);
    }

    public void reportError(String screen, String where, String message) {
        logEvent(screen, where, message);
    }

    public void showAlert(String title, String message, boolean exit) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("OK", new ExitDialogListener(this, exit))
                .show();
    }

    public void showAlertDialog(String title, String message, boolean exit) {
        showAlert(title, message, exit);
    }

    public static void showSnackbar(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void dismissDialog(Dialog dialog) {
        try {
            // dismiss is called only on a showing dialog, and any exception it throws, for example
            // from a window that is already gone, is caught and only logged.
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            Log.e(TAG, "dismissDialog: " + e);
        }
    }

    public void showProgress() {
        // The screen's own progress bar stays visible until its reload succeeds.
    }

    public void initialize() {
        if (!sdkStarted) {
            sdkStarted = true;
            MobileAds.initialize(context);
        }
    }

    public void startAds() {
        initialize();
    }

    /**
     * Fills the AdMob interstitial, AdMob rewarded and mediation interstitial slots; each loader
     * skips itself when adsOn is false, and the mediation one also needs an activity.
     */
    public void loadAds() {
        loadInterstitial();
        loadRewardedAd();
        loadMaxInterstitial();
    }

    private boolean adsOn() {
        // Ads run only when the application allows them and the user has not removed them; every
        // loader and show path checks this first.
        return MyApplication.canShowAds && !AppConfig.adsRemoved;
    }

    private void showLoadingDialog() {
        // No dialog is shown for a missing or finishing activity, since adding a window there
        // would fail.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(activity, R.style.ProgressDialogStyle);
        dialog.setMessage("Loading ad...");
        dialog.setIndeterminate(true);
        dialog.setCancelable(false);
        dialog.show();
        loadingDialog = dialog;
    }

    // ---- items

    public void parseItems(JSONArray array, ArrayList list, String type) throws JSONException {
        // Appends to list without clearing it. Missing string keys become the literal "null",
        // which setTextOrHide later hides, and a missing premium becomes 0, meaning free.
        for (int i = 0; i < array.length(); i++) {
            JSONObject json = array.getJSONObject(i);
            WallpaperItem item = new WallpaperItem();
            item.category = json.optString("category", "null");
            item.imageName = json.optString("image_name", "null");
            item.premium = json.optInt("premium", 0);
            item.autoText = json.optString("auto_text", "null");
            item.message = json.optString("message", "null");
            item.meaning = json.optString("meaning", "null");
            item.author = json.optString("author", "null");
            // Color.parseColor throws IllegalArgumentException on a malformed colour string, which
            // stops the loop after the earlier items have already been appended.
            item.bgColor = json.has("bg_color") ? Color.parseColor(json.getString("bg_color")) : Color.WHITE;
            // applyAutoText compares the first item's type with "M" to decide whether the active
            // list holds messages.
            item.type = type;
            list.add(item);
        }
    }

    public static boolean isUnlocked(String category, String imageName) {
        // Linear scan of the unlock history. Objects.equals also lets a null category or name
        // match a saved null.
        for (HistoryItem saved : AppConfig.historyItems) {
            if (Objects.equals(saved.category, category) && Objects.equals(saved.imageName, imageName)) {
                return true;
            }
        }
        return false;
    }

    /** kind "IMG" or "MSG", value "Normal" or "Large" (fewer, larger cells). */
    public static void applySizeSetting(String kind, String value) {
        // Anything other than exactly "Large", null included, counts as normal. Example: ("MSG",
        // "Large") gives one motion column and a 28sp overlay, while ("MSG", "Normal") gives two
        // columns and 22sp; every kind other than "IMG" takes the message branch.
        boolean large = "Large".equals(value);
        if ("IMG".equals(kind)) {
            AppConfig.gridColumns = large ? 1 : 2;
        } else {
            AppConfig.gridColumnsMotion = large ? 1 : 2;
            overlayTextSize = large ? 28f : 22f;
        }
    }

    /**
     * Lays a message over the picture, in the middle group: the current list's item at pos when
     * that list holds messages, else the home messages.
     */
    public void applyAutoText(boolean flag, int pos, ImageView imageView, LinearLayout middle, LinearLayout top,
                              LinearLayout bottom, TextView headline, TextView message, TextView headlineTop,
                              TextView messageTop, TextView headlineBottom, TextView messageBottom) {
        // Only the middle group is ever filled: top and bottom are always hidden, and flag,
        // imageView and the top and bottom text views go unread.
        top.setVisibility(View.GONE);
        bottom.setVisibility(View.GONE);
        ArrayList<WallpaperItem> items = AppConfig.activeItems;
        // The active list is used only when its first item is a message. Otherwise, or when it is
        // empty, the home messages are used.
        if (items == null || items.isEmpty() || !"M".equals(items.get(0).type)) {
            items = AppConfig.homeMesgItems;
        }
        if (items == null || items.isEmpty()) {
            middle.setVisibility(View.GONE);
            return;
        }
        // Negative positions clamp to 0, and larger ones wrap around the list. Example: pos 7 over
        // 5 messages shows index 2, and pos -3 shows index 0.
        WallpaperItem item = items.get(Math.max(0, pos) % items.size());
        setTextOrHide(headline, item.message);
        setTextOrHide(message, item.meaning);
        headline.setTextSize(TypedValue.COMPLEX_UNIT_SP, overlayTextSize);
        middle.setVisibility(View.VISIBLE);
    }

    public void bindMessage(boolean flag, int pos, ImageView imageView, LinearLayout middle, LinearLayout top,
                            LinearLayout bottom, TextView headline, TextView message, TextView headlineTop,
                            TextView messageTop, TextView headlineBottom, TextView messageBottom) {
        applyAutoText(flag, pos, imageView, middle, top, bottom, headline, message, headlineTop, messageTop,
                headlineBottom, messageBottom);
    }

    private static void setTextOrHide(TextView view, String text) {
        // null, empty, the parser's "null" default and "-" all count as absent, and the view is
        // hidden rather than showing placeholder text.
        boolean absent = text == null || text.isEmpty() || text.equals("null") || text.equals("-");
        view.setText(absent ? "" : text);
        view.setVisibility(absent ? View.GONE : View.VISIBLE);
    }

    // ---- navigation

    public void openPage(String page) {
        Class<?> target;
        // page must not be null, because a switch on a null String throws NullPointerException.
        switch (page) {
            case "settings":
                target = Activity_Settings.class;
                break;
            case "privacy":
                target = Activity_Privacy.class;
                break;
            default:
                // An unknown page is only logged; no activity is started.
                logEvent("AdManager", "openPage", "unknown page " + page);
                return;
        }
        context.startActivity(new Intent(context, target));
    }

    public void openScreen(String page) {
        openPage(page);
    }

    public void showAdThenOpen(String page) {
        openPage(page);
    }

    public void exit() {
        if (activity == null) {
            return;
        }
        // The buttons are created with null listeners, and real ones are attached after show().
        // getButton returns null before the dialog is shown, and a listener set directly on the
        // button keeps the dialog from closing on its own.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Exit")
                .setMessage("Do you want to exit the app?")
                .setPositiveButton("Exit", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ClickActionListener(activity, 0));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new ClickActionListener(dialog, 1));
    }

    public void exitApp() {
        exit();
    }

    // ---- interstitial

    /**
     * useFallback: try the mediation interstitial when AdMob has none; loadNow: load an AdMob ad
     * behind a loading dialog; gate: the screen's ad switch.
     */
    public void showInterstitial(int index, String key, boolean useFallback, boolean loadNow, boolean gate) {
        // The checks run in order. With ads off, the screen gate off or no activity, the flow
        // completes at once. A cached AdMob ad is shown next, then a load behind a dialog when
        // loadNow is set, then mediation when useFallback is set, and otherwise the flow
        // completes. Example: no cached ad, loadNow false and useFallback true lead to
        // showFallbackInterstitial.
        if (!adsOn() || !gate || activity == null) {
            listener.onComplete(index, key);
        } else if (AppConfig.interstitialAd != null) {
            // The callback is replaced on every show because it carries this call's index and key
            // back to the continuation.
            AppConfig.interstitialAd.setFullScreenContentCallback(
                    new InterstitialFullScreenCallback(this, index, key, useFallback));
            AppConfig.interstitialAd.show(activity);
        } else if (loadNow) {
            showLoadingDialog();
            // PendingAdLoad receives the same index, key and fallback choice so that it can
            // continue this exact flow once the load succeeds or fails.
            InterstitialAd.load(context, AppConfig.googleInterstitialId, new AdRequest.Builder().build(),
                    new PendingAdLoad(this, index, key, useFallback));
        } else if (useFallback) {
            showFallbackInterstitial(index, key);
        } else {
            listener.onComplete(index, key);
        }
    }

    public void openWithAd(int index, String key, boolean useFallback, boolean loadNow, boolean gate) {
        showInterstitial(index, key, useFallback, loadNow, gate);
    }

    public void openList(int index, String key, boolean useFallback, boolean loadNow, boolean gate) {
        showInterstitial(index, key, useFallback, loadNow, gate);
    }

    public void loadInterstitial() {
        if (adsOn()) {
            // The loaded ad is handed to InterstitialLoadCallback together with this manager, for
            // the cached-ad branch of showInterstitial to use later.
            InterstitialAd.load(context, AppConfig.googleInterstitialId, new AdRequest.Builder().build(),
                    new InterstitialLoadCallback(this));
        }
    }

    public void loadMaxInterstitial() {
        if (adsOn() && activity != null) {
            // Each call replaces the shared mediation instance in AppConfig, so any instance
            // loaded earlier is no longer reachable from there.
            AppConfig.maxInterstitialAd = new MaxInterstitialAd(AppConfig.mediationInterstitialId, activity);
            AppConfig.maxInterstitialAd.loadAd();
        }
    }

    public void showFallbackInterstitial(int index, String key) {
        // Closes any loading dialog left open by a failed on-demand AdMob load before anything
        // else runs.
        dismissDialog(loadingDialog);
        if (!adsOn() || activity == null) {
            listener.onComplete(index, key);
            return;
        }
        MaxInterstitialAd ad = AppConfig.maxInterstitialAd;
        // A ready ad is shown now. Otherwise a new instance is stored and loaded, with the
        // listener attached before loadAd so that it receives this call's load result.
        if (ad != null && ad.isReady()) {
            ad.setListener(new InterstitialAdListener(this, ad, index, key));
            ad.showAd();
        } else {
            ad = new MaxInterstitialAd(AppConfig.mediationInterstitialId, activity);
            AppConfig.maxInterstitialAd = ad;
            ad.setListener(new InterstitialAdListener(this, ad, index, key));
            ad.loadAd();
        }
    }

    // ---- rewarded

    public void showRewardDialog(int index, String key) {
        // With ads off, or without an activity, the item is granted straight through onComplete
        // and no dialog appears.
        if (!adsOn() || activity == null) {
            listener.onComplete(index, key);
            return;
        }
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Premium item")
                .setMessage("Watch a short video to unlock this item.")
                .setPositiveButton("Watch", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        // The listeners are attached after show() because getButton returns null before then.
        // Watch starts the rewarded flow with this call's index and key.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new ProgressAdClickListener(this, dialog, index, key));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setOnClickListener(new DialogClickListener(0, null, dialog));
    }

    public void showRewardedAd(int index, String key) {
        showRewardDialog(index, key);
    }

    public void showAd(int index, String key) {
        showRewardDialog(index, key);
    }

    public void loadRewardedAd() {
        if (adsOn()) {
            RewardedAd.load(context, AppConfig.googleRewardedId, new AdRequest.Builder().build(),
                    new RewardedLoadCallback(this));
        }
    }

    public void showFallbackRewarded(int index, String key) {
        // MaxRewardedAd.getInstance is keyed by ad unit, so the listener set below redirects that
        // instance's events to this call's index and key.
        dismissDialog(progressDialog);
        if (activity == null) {
            listener.onComplete(index, key);
            return;
        }
        MaxRewardedAd ad = MaxRewardedAd.getInstance(AppConfig.mediationRewardedId, activity);
        ad.setListener(new RewardedAdListener(this, ad, index, key));
        if (ad.isReady()) {
            ad.showAd();
        } else {
            ad.loadAd();
        }
    }

    // ---- app open

    public void showAppOpenAd(int index, String key) {
        if (!adsOn() || activity == null) {
            listener.onComplete(index, key);
            return;
        }
        // The dialog stays up until the app-open load finishes; onAppOpenAdFailed is the path that
        // closes it on failure.
        showLoadingDialog();
        AppOpenAd.load(context, AppConfig.googleAppOpenId, new AdRequest.Builder().build(),
                new AppOpenLoadCallback(this, index, key, true, activity));
    }

    public void onAppOpenAdFailed(int index, String key) {
        // Closes the loading dialog and still completes the flow, so a failed app-open ad never
        // blocks the screen.
        dismissDialog(loadingDialog);
        listener.onComplete(index, key);
    }

    // ---- banners and native ads

    public void loadSizedBanner(LinearLayout adView, FrameLayout placeholder, AdSize size) {
        if (!adsOn()) {
            adView.setVisibility(View.GONE);
            placeholder.setVisibility(View.GONE);
            return;
        }
        // Only MEDIUM_RECTANGLE becomes "M" and every other size becomes "B". The letter travels
        // to the fallback banners so that they request the same size.
        String placement = size == AdSize.MEDIUM_RECTANGLE ? "M" : "B";
        AdView banner = new AdView(context);
        banner.setAdSize(size);
        banner.setAdUnitId(AppConfig.googleBannerId);
        banner.setAdListener(new BannerAdListener(this, adView, placement, banner, placeholder));
        // Clearing first ensures repeated calls leave a single banner in the row.
        adView.removeAllViews();
        adView.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    public void loadBanner(LinearLayout adView, FrameLayout placeholder) {
        loadSizedBanner(adView, placeholder, AdSize.BANNER);
    }

    public void loadAds(LinearLayout adView, FrameLayout placeholder) {
        loadSizedBanner(adView, placeholder, AdSize.BANNER);
    }

    public void loadBannerAd(LinearLayout adView, FrameLayout placeholder) {
        loadSizedBanner(adView, placeholder, AdSize.BANNER);
    }

    public void loadAdWithSize(LinearLayout adView, FrameLayout placeholder, AdSize size) {
        loadSizedBanner(adView, placeholder, size);
    }

    private static AdSize sizeOf(String placement) {
        return "M".equals(placement) ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER;
    }

    public void loadSecondaryBanner(FrameLayout placeholder, LinearLayout adView, String placement) {
        AdView banner = new AdView(context);
        banner.setAdSize(sizeOf(placement));
        // Second AdMob attempt with the backup unit, placed in the placeholder rather than in the
        // banner row.
        banner.setAdUnitId(AppConfig.backupBannerId);
        banner.setAdListener(new AdViewListener(placeholder, adView, this, placement));
        placeholder.removeAllViews();
        placeholder.addView(banner);
        banner.loadAd(new AdRequest.Builder().build());
    }

    public void loadFallbackBanner(FrameLayout placeholder, LinearLayout adView, String placement) {
        // Releases the backup AdMob banner left in the placeholder before the mediation banner
        // takes over the row.
        destroyAds(placeholder);
        MaxAdView banner = new MaxAdView(AppConfig.mediationBannerId, context);
        // The height in pixels is the AdMob size's height in dp, 50dp for "B" and 250dp for "M",
        // so the row keeps the size first requested.
        banner.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                AppLovinSdkUtils.dpToPx(context, sizeOf(placement).getHeight())));
        banner.setListener(new BannerAdViewListener(this, adView, banner, placeholder));
        adView.removeAllViews();
        adView.addView(banner);
        banner.loadAd();
    }

    /** The last banner failed: the row is dropped and the placeholder gets a native ad. */
    public static void onMaxBannerFailed(AdManager owner, MaxAdView banner, LinearLayout adView, FrameLayout placeholder) {
        // The failed banner is destroyed and removed, then the row is hidden. "G" is any non-"M"
        // type, so the placeholder tries an AdMob native ad before mediation.
        banner.destroy();
        adView.removeView(banner);
        adView.setVisibility(View.GONE);
        owner.loadNativeAd(placeholder, "G");
    }

    /** type "M" loads a mediation native ad, any other type an AdMob one (mediation on failure). */
    public void loadNativeAd(final FrameLayout placeholder, String type) {
        // Attempts are counted per placeholder. Example: the first "M" call stores 1, the second
        // stores 2, and the third hides the placeholder, so mediation is tried at most twice per
        // placeholder for each instance.
        int tries = nativeRetries.containsKey(placeholder) ? nativeRetries.get(placeholder) : 0;
        // AdMob requests (any non-"M" type) are never capped here; only the mediation retry is
        // limited.
        if (!adsOn() || ("M".equals(type) && tries >= 2)) {
            placeholder.removeAllViews();
            placeholder.setVisibility(View.GONE);
            return;
        }
        if ("M".equals(type)) {
            nativeRetries.put(placeholder, tries + 1);
            MaxNativeAdLoader loader = new MaxNativeAdLoader(AppConfig.mediationNativeId, context);
            loader.setNativeAdListener(new NativeAdListener(this, context, placeholder));
            loader.loadAd();
        } else {
            new AdLoader.Builder(context, AppConfig.googleNativeId)
                    .forNativeAd(new NativeAdLoadedListener(this, context, R.layout.ad_native, placeholder))
                    .withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError error) {
                            // An AdMob failure falls through to mediation, where the retry count
                            // applies.
                            loadNativeAd(placeholder, "M");
                        }
                    })
                    .build()
                    .loadAd(new AdRequest.Builder().build());
        }
    }

    // ---- release

    /** Destroys every ad view inside the group, its native ad, and empties it. */
    public void destroyAds(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Ad views are themselves ViewGroups, so they are matched before the generic ViewGroup
            // branch, which recurses only into plain containers.
            if (child instanceof BaseAdView) {
                ((BaseAdView) child).destroy();
            } else if (child instanceof MaxAdView) {
                ((MaxAdView) child).destroy();
            } else if (child instanceof NativeAdView) {
                ((NativeAdView) child).destroy();
            } else if (child instanceof ViewGroup) {
                destroyAds((ViewGroup) child);
            }
        }
        // Native ads are keyed by the group's view id as a string; a group without an id looks up
        // "-1" (View.NO_ID).
        NativeAd ad = nativeAds.remove(String.valueOf(group.getId()));
        if (ad != null) {
            ad.destroy();
        }
        // Emptying the group last ensures the destroyed views are not drawn again.
        group.removeAllViews();
    }

    public void destroyBanner(LinearLayout adView) {
        destroyAds(adView);
    }

    public void destroyAdView(LinearLayout adView) {
        destroyAds(adView);
    }

    public void releaseAdView(LinearLayout adView) {
        destroyAds(adView);
    }

    public void destroyAdFrame(FrameLayout placeholder) {
        destroyAds(placeholder);
    }

    public void destroyNativeAd(FrameLayout placeholder) {
        destroyAds(placeholder);
    }

    public void destroyAdPlaceholder(FrameLayout placeholder) {
        destroyAds(placeholder);
    }

    public void releasePlaceholder(FrameLayout placeholder) {
        destroyAds(placeholder);
    }

    // ---- reload hooks

    public static void prepareRetry() {
        // Delegates to preloadAds, which does nothing, so a retry relies entirely on the screen's
        // own reload.
        preloadAds();
    }

    public static void preloadAds() {
        // Nothing to prepare: the retry fetches the same URL again.
    }
}
