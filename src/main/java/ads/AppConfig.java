package ads;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.ArrayList;
import java.util.List;

import data.AffiliateAd;
import model.CategoryItem;
import model.HistoryItem;
import model.Wallpaper;
import model.WallpaperItem;

/**
 * Settings and lists shared between screens and tasks. Hosts, info values and lists are written
 * by Activity_Splash, InfoLoadTask and the load tasks.
 */
public class AppConfig {
    // Hosts and requests
    public static String primaryHost, primaryCode, baseUrl, baseCode, backupHost, backupCode;
    public static String apiKey = "/api.php?pk=com.example.chinese.GoodMorning.WishesMessage_Quotes";
    public static String apiSuffix = "&sto=GG";
    public static String latestParam = "1";
    public static String imagePath = "/img/normal/";
    public static String autoImagePath = "/img/auto/";
    public static String categoryUrl, latestUrl, requestUrl;
    public static String selectedCategoryId, categoryName;
    public static String listType = "P";

    // Device and app
    public static String versionName, languageCode, userId;
    public static String appVersionSuffix = "";
    public static int versionCode, sdkVersion, currentHour;
    public static String connLabel1 = "", connLabel2 = "";
    public static double connValue1, connValue2;

    // Preferences and screen state
    public static boolean suggestEnabled, showExit, homeReady, mainScreenOpened, showsBanner, fourKLoaded;
    public static boolean galleryDirty, messageDirty, useSpanLookup;
    public static boolean historyEnabled = true;
    public static String imageSize, messageSize;
    public static int gridColumns = 2, gridColumnsMotion = 1, photoSpanOffset, motionSpanOffset;
    public static int appType, displayMode;

    // Info response
    public static String aiValue, laValue, caValue, ctaValue, tpValue, apValue, aimValue;
    public static String image4kUrl, image4kThumbUrl, altStoreFlag, altStoreUrl;
    public static int ctmValue, tdgValue, abmValue, adSwitch, adSwitchCount;
    public static String playStoreUrl = "https://play.google.com/store/apps/details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
    public static String marketUrl = "market://details?id=" + "com.example.chinese.GoodMorning.WishesMessage_Quotes";
    public static ArrayList<AffiliateAd> affiliateAds;

    // Ads
    public static String googleBannerId, googleInterstitialId, googleNativeId, googleAppOpenId, googleRewardedId;
    public static String mediationBannerId = "YOUR_MAX_BANNER_AD_UNIT_ID";
    public static String mediationInterstitialId = "YOUR_MAX_INTERSTITIAL_AD_UNIT_ID";
    public static String mediationNativeId = "YOUR_MAX_NATIVE_AD_UNIT_ID";
    public static String mediationRewardedId = "YOUR_MAX_REWARDED_AD_UNIT_ID";
    public static String backupBannerId;
    public static boolean adsRemoved, showAdOnBack, bannerFailed, rewardEarned, admobRewardedDisabled, rewardedFallbackEnabled;
    public static boolean adState, itemAdFlag, backAdConfig, backAdUnit, adInterval;
    public static int adMode, adPreloadMode, adPreload, interstitialPreload, logLevel;
    public static InterstitialAd interstitialAd;
    public static MaxInterstitialAd maxInterstitialAd;
    public static RewardedAd rewardedAd;

    // Home rows (InfoLoadTask)
    public static boolean todayEnabled;
    public static ArrayList<WallpaperItem> todayItems, todayKeys, galleryItems, holidayItems, holidayKeys,
            lifestyleItems, lifestyleKeys, hrecGalleryItems, hrecGalleryKeys, recGmItems, recGmKeys,
            recGaItems, recGaKeys, recGeItems, recGeKeys, recGnItems, recGnKeys,
            homeMesgItems, hrecMesgItems, mesgFestItems;
    public static ArrayList<Wallpaper> wallItems, gifItems;

    // Lists handed between screens
    public static ArrayList<WallpaperItem> activeItems, activeKeys, categoryItems, latestItems, subMessages;
    public static ArrayList<HistoryItem> historyItems = new ArrayList<>();
    public static ArrayList<CategoryItem> currentCategories;
    public static ArrayList<CategoryItem> primaryCategories = new ArrayList<>();
    public static ArrayList<CategoryItem> secondaryCategories = new ArrayList<>();
    public static ArrayList<Wallpaper> primaryFourKWallpapers = new ArrayList<>();
    public static ArrayList<Wallpaper> secondaryFourKWallpapers = new ArrayList<>();
    public static List primaryWallpapers, secondaryWallpapers;
}
