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

/**
 * Startup load that fills AppConfig from one response: remote settings, ad unit ids and every home
 * list. The result is TRUE only if every required array parses.
 */
public final class InfoLoadTask extends AsyncTask {
    public final LoadListener listener;
    public final Context context;
    public final JsonClient client;

    @Override
    public final Object doInBackground(Object[] objArr) {
        String[] strArr = (String[]) objArr;
        AdManager adManager = new AdManager(this.context);
        // Field 11 is Calendar.HOUR_OF_DAY, 0 to 23, in the device's default time zone. At 7:45 PM
        // it gives 19, which is placed after "&hr=" in the query built below.
        AppConfig.currentHour = Calendar.getInstance().get(11);
        String string = androidx.activity.result.a_2.r(androidx.activity.result.a_2.x(androidx.activity.result.a_2.x("&sto=GG&hr=" + AppConfig.currentHour, "&ctype=P"), "&auto"), "&ln=").append(AppConfig.languageCode).toString();
        String sb = androidx.activity.result.a_2.k(new StringBuilder().append(AppConfig.baseUrl)
                .append("/atv5.php?pk=com.example.chinese.GoodMorning.WishesMessage_Quotes&vc="), AppConfig.versionCode, string);
        HashMap map = new HashMap();
        // Only failures of the request itself reach the outer catch. They are logged and return
        // FALSE, as a null response does.
        try {
            JSONObject response = this.client.makePostRequest(sb, map);
            if (response == null) {
                adManager.logEvent("LoadInfo", "JSON", "jsonObject Null");
                return Boolean.FALSE;
            }
            // Any parse error here, including a NumberFormatException from the parseInt calls, is
            // caught below and returns FALSE. AppConfig fields already assigned keep their new
            // values.
            try {
                JSONArray jSONArray = response.getJSONArray("HDwallact");
                // i is advanced only by the "HDRVwall" loop further down. The settings loop uses
                // i2, so the "HDRVwall" loop still starts at 0.
                int i = 0;
                // Each element overwrites the same AppConfig fields, so the last element wins. An
                // empty array leaves the previous values in place.
                for (int i2 = 0; i2 < jSONArray.length(); i2++) {
                    JSONObject jSONObject = jSONArray.getJSONObject(i2);
                    AppConfig.aiValue = jSONObject.getString("ai");
                    // The value is discarded, but the key is still required. A missing "vla" or a
                    // non-numeric "apidu" fails the whole parse.
                    jSONObject.getString("vla");
                    AppConfig.laValue = jSONObject.getString("la");
                    AppConfig.caValue = jSONObject.getString("ca");
                    AppConfig.ctaValue = jSONObject.getString("cta");
                    AppConfig.tpValue = jSONObject.getString("tp");
                    AppConfig.image4kUrl = jSONObject.getString("i4k");
                    AppConfig.image4kThumbUrl = jSONObject.getString("i4kth");
                    AppConfig.apValue = jSONObject.getString("ap");
                    AppConfig.ctmValue = Integer.parseInt(jSONObject.getString("ctm"));
                    AppConfig.altStoreFlag = jSONObject.getString("altu");
                    AppConfig.altStoreUrl = jSONObject.getString("alts");
                    Integer.parseInt(jSONObject.getString("apidu"));
                    AppConfig.tdgValue = Integer.parseInt(jSONObject.getString("tdg"));
                    AppConfig.abmValue = Integer.parseInt(jSONObject.getString("abm"));
                    AppConfig.aimValue = jSONObject.getString("aim");
                    AppConfig.adSwitch = Integer.parseInt(jSONObject.getString("adsw"));
                    AppConfig.adSwitchCount = Integer.parseInt(jSONObject.getString("adswc"));
                    // Both store links switch to altStoreUrl only when "altu" is exactly "Y".
                    // Otherwise they point at the Play listing for this package. This must run
                    // after both fields above are read.
                    AppConfig.playStoreUrl = "Y".equals(AppConfig.altStoreFlag) ? AppConfig.altStoreUrl : "https://play.google.com/store/apps/details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                    AppConfig.marketUrl = "Y".equals(AppConfig.altStoreFlag) ? AppConfig.altStoreUrl : "market://details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                    // Google ids fall back to fixed defaults when a key is absent. The mediation
                    // ids below keep their current value instead.
                    AppConfig.googleBannerId = jSONObject.optString("g_bn", "YOUR_BANNER_AD_UNIT_ID");
                    AppConfig.googleInterstitialId = jSONObject.optString("g_in", "YOUR_INTERSTITIAL_AD_UNIT_ID");
                    AppConfig.googleNativeId = jSONObject.optString("g_na", "YOUR_NATIVE_AD_UNIT_ID");
                    AppConfig.googleAppOpenId = jSONObject.optString("g_op", "YOUR_APP_OPEN_AD_UNIT_ID");
                    AppConfig.googleRewardedId = jSONObject.optString("g_rw", "YOUR_REWARDED_AD_UNIT_ID");
                    AppConfig.mediationBannerId = jSONObject.optString("m_bn", AppConfig.mediationBannerId);
                    AppConfig.mediationInterstitialId = jSONObject.optString("m_in", AppConfig.mediationInterstitialId);
                    AppConfig.mediationNativeId = jSONObject.optString("m_na", AppConfig.mediationNativeId);
                    AppConfig.mediationRewardedId = jSONObject.optString("m_rw", AppConfig.mediationRewardedId);
                }
                JSONArray jSONArray2 = response.getJSONArray("HDtoday");
                ArrayList arrayList = new ArrayList();
                adManager.parseItems(jSONArray2, arrayList, "P");
                AppConfig.todayItems = arrayList;
                // Computed from the list just parsed, so an empty "HDtoday" array sets the flag to
                // false.
                AppConfig.todayEnabled = arrayList.size() > 0;
                JSONArray jSONArray3 = response.getJSONArray("HDsuggest");
                ArrayList arrayList2 = new ArrayList();
                adManager.parseItems(jSONArray3, arrayList2, "P");
                AppConfig.activeKeys = arrayList2;
                // Both fields refer to the same list.
                AppConfig.todayKeys = arrayList2;
                // All eighteen arrays are fetched and parsed before any is assigned. A missing key
                // or a failing parse leaves every one of the AppConfig lists below unchanged.
                JSONArray jSONArray4 = response.getJSONArray("HDRVphoto");
                JSONArray jSONArray5 = response.getJSONArray("HDRVholiday");
                JSONArray jSONArray6 = response.getJSONArray("HDRVholidaySuggest");
                JSONArray jSONArray7 = response.getJSONArray("HDRVLifestyle");
                JSONArray jSONArray8 = response.getJSONArray("HDRVLifesuggest");
                JSONArray jSONArray9 = response.getJSONArray("HDRVRecImg");
                JSONArray jSONArray10 = response.getJSONArray("HDRVRecImgsuggest");
                JSONArray jSONArray11 = response.getJSONArray("HDRVGMItem");
                JSONArray jSONArray12 = response.getJSONArray("HDRVGMSuggest");
                JSONArray jSONArray13 = response.getJSONArray("HDRVGAItem");
                JSONArray jSONArray14 = response.getJSONArray("HDRVGASuggest");
                JSONArray jSONArray15 = response.getJSONArray("HDRVGEItem");
                JSONArray jSONArray16 = response.getJSONArray("HDRVGESuggest");
                JSONArray jSONArray17 = response.getJSONArray("HDRVGNItem");
                JSONArray jSONArray18 = response.getJSONArray("HDRVGNSuggest");
                JSONArray jSONArray19 = response.getJSONArray("HDRVmesg");
                JSONArray jSONArray20 = response.getJSONArray("HDRVmesgrec");
                JSONArray jSONArray21 = response.getJSONArray("HDRVmesgfest");
                ArrayList arrayList3 = new ArrayList();
                ArrayList arrayList4 = new ArrayList();
                ArrayList arrayList5 = new ArrayList();
                ArrayList arrayList6 = new ArrayList();
                ArrayList arrayList7 = new ArrayList();
                ArrayList arrayList8 = new ArrayList();
                ArrayList arrayList9 = new ArrayList();
                ArrayList arrayList10 = new ArrayList();
                ArrayList arrayList11 = new ArrayList();
                ArrayList arrayList12 = new ArrayList();
                ArrayList arrayList13 = new ArrayList();
                ArrayList arrayList14 = new ArrayList();
                ArrayList arrayList15 = new ArrayList();
                ArrayList arrayList16 = new ArrayList();
                ArrayList arrayList17 = new ArrayList();
                ArrayList arrayList18 = new ArrayList();
                ArrayList arrayList19 = new ArrayList();
                ArrayList arrayList20 = new ArrayList();
                adManager.parseItems(jSONArray4, arrayList3, "P");
                adManager.parseItems(jSONArray5, arrayList4, "P");
                adManager.parseItems(jSONArray6, arrayList5, "P");
                adManager.parseItems(jSONArray7, arrayList6, "P");
                adManager.parseItems(jSONArray8, arrayList7, "P");
                adManager.parseItems(jSONArray9, arrayList8, "P");
                adManager.parseItems(jSONArray10, arrayList9, "P");
                adManager.parseItems(jSONArray11, arrayList10, "P");
                adManager.parseItems(jSONArray12, arrayList11, "P");
                adManager.parseItems(jSONArray13, arrayList12, "P");
                adManager.parseItems(jSONArray14, arrayList13, "P");
                adManager.parseItems(jSONArray15, arrayList14, "P");
                adManager.parseItems(jSONArray16, arrayList15, "P");
                adManager.parseItems(jSONArray17, arrayList16, "P");
                adManager.parseItems(jSONArray18, arrayList17, "P");
                // Message lists are parsed with type "M", every other list here with "P".
                adManager.parseItems(jSONArray19, arrayList18, "M");
                adManager.parseItems(jSONArray20, arrayList19, "M");
                adManager.parseItems(jSONArray21, arrayList20, "M");
                AppConfig.galleryItems = arrayList3;
                AppConfig.holidayItems = arrayList4;
                AppConfig.holidayKeys = arrayList5;
                AppConfig.lifestyleItems = arrayList6;
                AppConfig.lifestyleKeys = arrayList7;
                AppConfig.hrecGalleryItems = arrayList8;
                AppConfig.hrecGalleryKeys = arrayList9;
                AppConfig.recGmItems = arrayList10;
                AppConfig.recGmKeys = arrayList11;
                AppConfig.recGaItems = arrayList12;
                AppConfig.recGaKeys = arrayList13;
                AppConfig.recGeItems = arrayList14;
                AppConfig.recGeKeys = arrayList15;
                AppConfig.recGnItems = arrayList16;
                AppConfig.recGnKeys = arrayList17;
                AppConfig.homeMesgItems = arrayList18;
                AppConfig.hrecMesgItems = arrayList19;
                AppConfig.mesgFestItems = arrayList20;
                JSONArray jSONArray22 = response.getJSONArray("HDRVwall");
                ArrayList arrayList21 = new ArrayList();
                while (i < jSONArray22.length()) {
                    JSONObject jSONObject2 = jSONArray22.getJSONObject(i);
                    // The discarded reads still require each key to be present. A missing one
                    // fails the whole load.
                    jSONObject2.getString("no");
                    String imageId = jSONObject2.getString("image_id");
                    String imageUrl = jSONObject2.getString("image_url");
                    String thumbUrl = jSONObject2.getString("image_thumb_url");
                    String imageName = jSONObject2.getString("image_name");
                    String type = jSONObject2.getString("type");
                    int viewCount = jSONObject2.getInt("view_count");
                    int downloadCount = jSONObject2.getInt("download_count");
                    int setCount = jSONObject2.getInt("set_count");
                    int shareCount = jSONObject2.getInt("share_count");
                    jSONObject2.getString("cat_id");
                    jSONObject2.getString("cat_name");
                    jSONObject2.getString("tags");
                    jSONObject2.getString("clid");
                    jSONObject2.getString("clname");
                    int vip = jSONObject2.getInt("vip");
                    arrayList21.add(new model.Wallpaper(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                    i++;
                }
                AppConfig.wallItems = arrayList21;
                JSONArray jSONArray23 = response.getJSONArray("HDRVgif");
                ArrayList arrayList22 = new ArrayList();
                for (int i3 = 0; i3 < jSONArray23.length(); i3++) {
                    JSONObject jSONObject3 = jSONArray23.getJSONObject(i3);
                    jSONObject3.getString("no");
                    String imageId = jSONObject3.getString("image_id");
                    String imageUrl = jSONObject3.getString("image_url");
                    String thumbUrl = jSONObject3.getString("image_thumb_url");
                    String imageName = jSONObject3.getString("image_name");
                    String type = jSONObject3.getString("type");
                    int viewCount = jSONObject3.getInt("view_count");
                    int downloadCount = jSONObject3.getInt("download_count");
                    int setCount = jSONObject3.getInt("set_count");
                    int shareCount = jSONObject3.getInt("share_count");
                    jSONObject3.getString("cat_id");
                    jSONObject3.getString("cat_name");
                    jSONObject3.getString("tags");
                    jSONObject3.getString("clid");
                    jSONObject3.getString("clname");
                    int vip = jSONObject3.getInt("vip");
                    arrayList22.add(new model.Wallpaper(imageId, imageName, imageUrl, thumbUrl, type, viewCount, downloadCount, setCount, shareCount, vip));
                }
                AppConfig.gifItems = arrayList22;
                // Every affiliate entry needs all five keys. AppConfig.affiliateAds is replaced
                // only after every entry has been read.
                JSONArray jSONArray24 = response.getJSONArray("HDAff");
                ArrayList arrayList23 = new ArrayList();
                for (int i4 = 0; i4 < jSONArray24.length(); i4++) {
                    JSONObject jSONObject4 = jSONArray24.getJSONObject(i4);
                    String string2 = jSONObject4.getString("adtt");
                    String string3 = jSONObject4.getString("adbd");
                    String string4 = jSONObject4.getString("advt");
                    String string5 = jSONObject4.getString("adul");
                    String string6 = jSONObject4.getString("adimg");
                    arrayList23.add(new data.AffiliateAd(string2, string3, string4, string5, string6));
                }
                AppConfig.affiliateAds = arrayList23;
                return Boolean.TRUE;
            } catch (Exception e) {
                // After a parse failure the store links are reset to the Play listing, even if an
                // alternate store was set earlier in this run.
                AppConfig.playStoreUrl = "https://play.google.com/store/apps/details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                AppConfig.marketUrl = "market://details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
                adManager.logEvent("LoadInfo", "JSON", e.getMessage());
                return Boolean.FALSE;
            }
        } catch (Exception e2) {
            adManager.logEvent("LoadInfo", "HTTP_REQUEST", e2.getMessage());
            return Boolean.FALSE;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // Receives FALSE for a null response or a parse error.
        Boolean success = (Boolean) obj;
        this.listener.onComplete(success);
        super.onPostExecute(obj);
    }

    @Override
    public final void onPreExecute() {
        this.listener.onStart();
        super.onPreExecute();
    }

    public InfoLoadTask(Context context, SplashCallback splashCallback) {
        this.listener = splashCallback;
        this.context = context;
        this.client = new JsonClient();
    }
}
