/*
 * Loads the app's remote settings and all home-screen content lists in one POST request and stores
 * them in static AppConfig fields for the splash screen. onPreExecute and onPostExecute bracket
 * the work with the listener's onStart and onComplete, passing TRUE only when every array and
 * field read succeeded. doInBackground builds the request URL from the current hour and language
 * code and reads the "HDwallact" settings. It then reads the item and suggestion arrays through
 * AdManager.parseItems, and finally the wallpaper, GIF and affiliate arrays, which it builds
 * itself. Fields already assigned before a parse error keep their new values, since nothing is
 * rolled back.
 */
package app.task;

import android.content.Context;
import android.os.AsyncTask;

import ads.AdManager;
import ads.AppConfig;
import ads.JsonClient;

import listener.LoadListener;

import app.ui.SplashCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InfoLoadTask extends AsyncTask {
    /**
     * Assigned from a SplashCallback in the constructor, so the splash screen receives onStart and
     * onComplete.
     */
    public final LoadListener listener;
    /**
     * Used only to build the AdManager inside doInBackground.
     */
    public final Context context;
    public final JsonClient client;

    @Override
    public final Object doInBackground(Object[] params) {
        // Created once per run on the background thread, and shared by all parseItems calls and
        // every logEvent in this method.
        AdManager adManager = new AdManager(this.context);
        // 0 to 23 in the device's default time zone, so 19 at 7:45 PM. It is placed after "&hr="
        // in the query built below.
        AppConfig.currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // The hour is written into the shared AppConfig field before the request, so it is updated
        // even when the request later fails.
        String query = "&sto=GG&hr=" + AppConfig.currentHour + "&ctype=P&auto&ln=" + AppConfig.languageCode;
        // The package identifier in the URL is fixed text, and vc carries AppConfig.versionCode.
        String requestUrl = AppConfig.baseUrl + "/atv5.php?pk=com.example.chinese.GoodMorning.WishesMessage_Quotes&vc="
                + AppConfig.versionCode + query;
        // An empty map, so the POST carries no form fields.
        HashMap map = new HashMap();
        // Only failures of the request itself reach the outer catch. They are logged and return
        // FALSE, as a null response does.
        try {
            JSONObject response = this.client.makePostRequest(requestUrl, map);
            if (response == null) {
                adManager.logEvent("LoadInfo", "JSON", "jsonObject Null");
                return Boolean.FALSE;
            }
            try {
                // A missing "HDwallact" key throws here and lands in the inner catch, which resets
                // the store URLs.
                JSONArray settingsArray = response.getJSONArray("HDwallact");
                // wallIndex is advanced only by the "HDRVwall" loop further down. The settings loop
                // uses its own i, so the "HDRVwall" loop still starts at 0.
                int wallIndex = 0;
                // Each element overwrites the same AppConfig fields, so with two elements only the
                // second one's values remain; an empty array leaves all of them unchanged.
                for (int i = 0; i < settingsArray.length(); i++) {
                    JSONObject settings = settingsArray.getJSONObject(i);
                    AppConfig.aiValue = settings.getString("ai");
                    settings.getString("vla");
                    AppConfig.laValue = settings.getString("la");
                    AppConfig.caValue = settings.getString("ca");
                    AppConfig.ctaValue = settings.getString("cta");
                    AppConfig.tpValue = settings.getString("tp");
                    AppConfig.image4kUrl = settings.getString("i4k");
                    AppConfig.image4kThumbUrl = settings.getString("i4kth");
                    AppConfig.apValue = settings.getString("ap");
                    // Integer.parseInt throws NumberFormatException for a non-numeric value; the
                    // inner catch takes any Exception, so this fails the load just as a missing
                    // key does.
                    AppConfig.ctmValue = Integer.parseInt(settings.getString("ctm"));
                    AppConfig.altStoreFlag = settings.getString("altu");
                    AppConfig.altStoreUrl = settings.getString("alts");
                    Integer.parseInt(settings.getString("apidu"));
                    AppConfig.tdgValue = Integer.parseInt(settings.getString("tdg"));
                    AppConfig.abmValue = Integer.parseInt(settings.getString("abm"));
                    AppConfig.aimValue = settings.getString("aim");
                    AppConfig.adSwitch = Integer.parseInt(settings.getString("adsw"));
                    AppConfig.adSwitchCount = Integer.parseInt(settings.getString("adswc"));
                    // Only the exact, case-sensitive value "Y" picks the alternate URL. With altu
                    // "Y", both playStoreUrl and marketUrl become the "alts" value; any other altu
                    // value gives the Play Store web link and the market link for the same
                    // package.
                    AppConfig.playStoreUrl = "Y".equals(AppConfig.altStoreFlag) ? AppConfig.altStoreUrl : "https://play.google.com/store/apps/details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                    AppConfig.marketUrl = "Y".equals(AppConfig.altStoreFlag) ? AppConfig.altStoreUrl : "market://details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                    // optString returns the fallback only when the key is absent; the Google ids
                    // fall back to fixed placeholder strings.
                    AppConfig.googleBannerId = settings.optString("g_bn", "YOUR_BANNER_AD_UNIT_ID");
                    AppConfig.googleInterstitialId = settings.optString("g_in", "YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AppConfig.googleNativeId = settings.optString("g_na", "YOUR_NATIVE_AD_UNIT_ID");
                    AppConfig.googleAppOpenId = settings.optString("g_op", "YOUR_APP_OPEN_AD_UNIT_ID");
                    AppConfig.googleRewardedId = settings.optString("g_rw", "YOUR_REWARDED_AD_UNIT_ID");
                    // The mediation ids fall back to their current AppConfig value instead, so a
                    // missing "m_" key keeps whatever was set before.
                    AppConfig.mediationBannerId = settings.optString("m_bn", AppConfig.mediationBannerId);
                    AppConfig.mediationInterstitialId = settings.optString("m_in", AppConfig.mediationInterstitialId);
                    AppConfig.mediationNativeId = settings.optString("m_na", AppConfig.mediationNativeId);
                    AppConfig.mediationRewardedId = settings.optString("m_rw", AppConfig.mediationRewardedId);
                }
                JSONArray todayArray = response.getJSONArray("HDtoday");
                ArrayList todayItems = new ArrayList();
                adManager.parseItems(todayArray, todayItems, "P");
                AppConfig.todayItems = todayItems;
                // True only when the "HDtoday" list holds at least one entry after parsing.
                AppConfig.todayEnabled = todayItems.size() > 0;
                JSONArray suggestArray = response.getJSONArray("HDsuggest");
                ArrayList suggestKeys = new ArrayList();
                adManager.parseItems(suggestArray, suggestKeys, "P");
                // Both fields point to the same list object, so a change made through one is seen
                // through the other.
                AppConfig.activeKeys = suggestKeys;
                AppConfig.todayKeys = suggestKeys;
                // All eighteen arrays are fetched before any is parsed, and every AppConfig
                // assignment below comes after the last parse call. These eighteen lists are
                // therefore replaced all together or not at all, while todayItems and the
                // suggestion keys set above may already be new.
                JSONArray photoArray = response.getJSONArray("HDRVphoto");
                JSONArray holidayArray = response.getJSONArray("HDRVholiday");
                JSONArray holidaySuggestArray = response.getJSONArray("HDRVholidaySuggest");
                JSONArray lifestyleArray = response.getJSONArray("HDRVLifestyle");
                JSONArray lifeSuggestArray = response.getJSONArray("HDRVLifesuggest");
                JSONArray recImgArray = response.getJSONArray("HDRVRecImg");
                JSONArray recImgSuggestArray = response.getJSONArray("HDRVRecImgsuggest");
                JSONArray gmItemArray = response.getJSONArray("HDRVGMItem");
                JSONArray gmSuggestArray = response.getJSONArray("HDRVGMSuggest");
                JSONArray gaItemArray = response.getJSONArray("HDRVGAItem");
                JSONArray gaSuggestArray = response.getJSONArray("HDRVGASuggest");
                JSONArray geItemArray = response.getJSONArray("HDRVGEItem");
                JSONArray geSuggestArray = response.getJSONArray("HDRVGESuggest");
                JSONArray gnItemArray = response.getJSONArray("HDRVGNItem");
                JSONArray gnSuggestArray = response.getJSONArray("HDRVGNSuggest");
                JSONArray mesgArray = response.getJSONArray("HDRVmesg");
                JSONArray mesgRecArray = response.getJSONArray("HDRVmesgrec");
                JSONArray mesgFestArray = response.getJSONArray("HDRVmesgfest");
                ArrayList galleryItems = new ArrayList();
                ArrayList holidayItems = new ArrayList();
                ArrayList holidayKeys = new ArrayList();
                ArrayList lifestyleItems = new ArrayList();
                ArrayList lifestyleKeys = new ArrayList();
                ArrayList hrecGalleryItems = new ArrayList();
                ArrayList hrecGalleryKeys = new ArrayList();
                ArrayList recGmItems = new ArrayList();
                ArrayList recGmKeys = new ArrayList();
                ArrayList recGaItems = new ArrayList();
                ArrayList recGaKeys = new ArrayList();
                ArrayList recGeItems = new ArrayList();
                ArrayList recGeKeys = new ArrayList();
                ArrayList recGnItems = new ArrayList();
                ArrayList recGnKeys = new ArrayList();
                ArrayList homeMesgItems = new ArrayList();
                ArrayList hrecMesgItems = new ArrayList();
                ArrayList mesgFestItems = new ArrayList();
                // The third argument is "P" for the fifteen image lists and "M" for the three
                // message lists.
                adManager.parseItems(photoArray, galleryItems, "P");
                adManager.parseItems(holidayArray, holidayItems, "P");
                adManager.parseItems(holidaySuggestArray, holidayKeys, "P");
                adManager.parseItems(lifestyleArray, lifestyleItems, "P");
                adManager.parseItems(lifeSuggestArray, lifestyleKeys, "P");
                adManager.parseItems(recImgArray, hrecGalleryItems, "P");
                adManager.parseItems(recImgSuggestArray, hrecGalleryKeys, "P");
                adManager.parseItems(gmItemArray, recGmItems, "P");
                adManager.parseItems(gmSuggestArray, recGmKeys, "P");
                adManager.parseItems(gaItemArray, recGaItems, "P");
                adManager.parseItems(gaSuggestArray, recGaKeys, "P");
                adManager.parseItems(geItemArray, recGeItems, "P");
                adManager.parseItems(geSuggestArray, recGeKeys, "P");
                adManager.parseItems(gnItemArray, recGnItems, "P");
                adManager.parseItems(gnSuggestArray, recGnKeys, "P");
                adManager.parseItems(mesgArray, homeMesgItems, "M");
                adManager.parseItems(mesgRecArray, hrecMesgItems, "M");
                adManager.parseItems(mesgFestArray, mesgFestItems, "M");
                AppConfig.galleryItems = galleryItems;
                AppConfig.holidayItems = holidayItems;
                AppConfig.holidayKeys = holidayKeys;
                AppConfig.lifestyleItems = lifestyleItems;
                AppConfig.lifestyleKeys = lifestyleKeys;
                AppConfig.hrecGalleryItems = hrecGalleryItems;
                AppConfig.hrecGalleryKeys = hrecGalleryKeys;
                AppConfig.recGmItems = recGmItems;
                AppConfig.recGmKeys = recGmKeys;
                AppConfig.recGaItems = recGaItems;
                AppConfig.recGaKeys = recGaKeys;
                AppConfig.recGeItems = recGeItems;
                AppConfig.recGeKeys = recGeKeys;
                AppConfig.recGnItems = recGnItems;
                AppConfig.recGnKeys = recGnKeys;
                AppConfig.homeMesgItems = homeMesgItems;
                AppConfig.hrecMesgItems = hrecMesgItems;
                AppConfig.mesgFestItems = mesgFestItems;
                // Read only after the lists above are published, so a bad wallpaper entry returns
                // FALSE with those lists already replaced.
                JSONArray wallArray = response.getJSONArray("HDRVwall");
                ArrayList wallItems = new ArrayList();
                while (wallIndex < wallArray.length()) {
                    JSONObject item = wallArray.getJSONObject(wallIndex);
                    item.getString("no");
                    String imageId = item.getString("image_id");
                    String imageUrl = item.getString("image_url");
                    String thumbUrl = item.getString("image_thumb_url");
                    String imageName = item.getString("image_name");
                    String type = item.getString("type");
                    int viewCount = item.getInt("view_count");
                    int downloadCount = item.getInt("download_count");
                    int setCount = item.getInt("set_count");
                    int shareCount = item.getInt("share_count");
                    item.getString("cat_id");
                    item.getString("cat_name");
                    item.getString("tags");
                    item.getString("clid");
                    item.getString("clname");
                    int vip = item.getInt("vip");
                    // The constructor takes the name second, ahead of the URLs, which differs from
                    // the order the fields are read in.
                    wallItems.add(new model.Wallpaper(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                    wallIndex++;
                }
                // Published only after the whole array parsed; a failing element leaves the
                // previous AppConfig.wallItems in place.
                AppConfig.wallItems = wallItems;
                // Reads the same fields as the wallpaper loop, so a missing field in one GIF entry
                // aborts the rest of the load.
                JSONArray gifArray = response.getJSONArray("HDRVgif");
                ArrayList gifItems = new ArrayList();
                for (int i = 0; i < gifArray.length(); i++) {
                    JSONObject item = gifArray.getJSONObject(i);
                    item.getString("no");
                    String imageId = item.getString("image_id");
                    String imageUrl = item.getString("image_url");
                    String thumbUrl = item.getString("image_thumb_url");
                    String imageName = item.getString("image_name");
                    String type = item.getString("type");
                    int viewCount = item.getInt("view_count");
                    int downloadCount = item.getInt("download_count");
                    int setCount = item.getInt("set_count");
                    int shareCount = item.getInt("share_count");
                    item.getString("cat_id");
                    item.getString("cat_name");
                    item.getString("tags");
                    item.getString("clid");
                    item.getString("clname");
                    int vip = item.getInt("vip");
                    gifItems.add(new model.Wallpaper(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                }
                AppConfig.gifItems = gifItems;
                JSONArray affiliateArray = response.getJSONArray("HDAff");
                ArrayList affiliateAds = new ArrayList();
                // Every entry needs all five string fields; the third one is passed through as
                // read.
                for (int i = 0; i < affiliateArray.length(); i++) {
                    JSONObject ad = affiliateArray.getJSONObject(i);
                    String title = ad.getString("adtt");
                    String body = ad.getString("adbd");
                    String advt = ad.getString("advt");
                    String url = ad.getString("adul");
                    String imageUrl = ad.getString("adimg");
                    affiliateAds.add(new data.AffiliateAd(title, body, advt, url, imageUrl));
                }
                AppConfig.affiliateAds = affiliateAds;
                // TRUE is reached only after every array above parsed, including when some of them
                // are empty.
                return Boolean.TRUE;
            } catch (Exception e) {
                // The store links are reset to the Play Store defaults even if an alternate URL
                // was chosen above, while other settings keep any partly assigned values.
                AppConfig.playStoreUrl = "https://play.google.com/store/apps/details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                AppConfig.marketUrl = "market://details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                adManager.logEvent("LoadInfo", "JSON", e.getMessage());
                return Boolean.FALSE;
            }
        } catch (Exception e) {
            adManager.logEvent("LoadInfo", "HTTP_REQUEST", e.getMessage());
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Object result) {
        Boolean success = (Boolean) result;
        // Runs on the main thread after doInBackground, with its result passed through unchanged.
        this.listener.onComplete(success);
        super.onPostExecute(result);
    }

    @Override
    public final void onPreExecute() {
        // Runs on the main thread before doInBackground starts, so the splash screen can react
        // before the request.
        this.listener.onStart();
        super.onPreExecute();
    }

    public InfoLoadTask(Context context, SplashCallback splashCallback) {
        this.listener = splashCallback;
        this.context = context;
        // A new client per task, so concurrent tasks do not share one.
        this.client = new JsonClient();
    }
}
