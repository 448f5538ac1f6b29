package com.app.wallpaper.greetings.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdManager;
import ads.AppConfig;
import ads.ConsentController;
import ads.ConsentErrorListener;
import ads.ConsentUpdateListener;

import app.task.InfoLoadTask;
import app.ui.SplashCallback;

import java.util.ArrayList;
import java.util.Random;
import java.util.UUID;

/**
 * The entry screen loads preferences, picks a content host and starts InfoLoadTask. Without a
 * network connection it only shows an alert.
 */
public class Activity_Splash extends AppCompatActivity { // 스플래시 화면

    public static final int DEFAULT_FLAG = 0;

    public AdManager helper; // 광고 관리자 인스턴스

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);

        helper = new AdManager(this,
                        new SplashCallback(this, 0), // 동의 절차 시작
                        new SplashCallback(this, 1) // 메시지 표시
                        );

        // If getContext returns null, the portrait background is used.
        Context context = helper.getContext(); // 컨텍스트 획득

        // 화면 방향에 따른 배경 적용
        applyBackground(context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);

        // 네트워크 연결 확인
        if (helper.isNetworkAvailable()) {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);

            // 설정 불러오기 및 기본값 설정
            AppConfig.suggestEnabled = prefs.getBoolean("setSuggest", true); // 제안 설정
            AppConfig.imageSize = prefs.getString("image_size", "Normal"); // 이미지 크기 설정
            AppConfig.messageSize = prefs.getString("mesg_size", "Large"); // 메시지 크기 설정
            // A null default marks a first run. A new UUID is then generated and stored under
            // "userid".
            AppConfig.userId = prefs.getString("userid", null); // 사용자 ID
            // 이미지와 메시지 크기 설정 적용
            AdManager.applySizeSetting("IMG", AppConfig.imageSize);
            AdManager.applySizeSetting("MSG", AppConfig.messageSize);

            // 사용자 ID 생성 및 저장
            if(AppConfig.userId == null) {
                AppConfig.userId = UUID.randomUUID().toString();
                // 사용자 아이디 저장
                prefs.edit().putString("userid", AppConfig.userId).apply();
            }

            try {
                // If NameNotFoundException is thrown, versionName, versionCode, sdkVersion and
                // languageCode all keep their previous values, since they are set inside the try.
                PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0); // 앱 정보 가져오기
                AppConfig.versionName = packageInfo.versionName; // 버전 이름 저장
                AppConfig.sdkVersion = Build.VERSION.SDK_INT; // API 버전 저장
                // API 레벨에 따라 버전 코드를 선택적으로 설정
                if(AppConfig.sdkVersion >= Build.VERSION_CODES.P) {
                    // getLongVersionCode exists only from API 28 (P). The int cast keeps the low
                    // 32 bits, which drops any versionCodeMajor held in the high bits.
                    AppConfig.versionCode = (int) packageInfo.getLongVersionCode();
                } else {
                    AppConfig.versionCode = packageInfo.versionCode;
                }
                // For example, a device set to Korean gives "ko", which is stored as "KO".
                AppConfig.languageCode = getResources().getConfiguration().locale.getLanguage().toUpperCase(); // 앱이 설치된 기기 언어 코드 저장
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                helper.reportError("Splash", "initial_everything", e.toString());
            }

            // 사용할 콘텐츠 타입 설정
            AppConfig.listType = "P";


            // 서버 접근
            ArrayList<String> hostUrls = new ArrayList<>();
            ArrayList<String> hostCodes = new ArrayList<>();
            Random random = new Random();

            // URL 목록 추가
            hostUrls.add(System.getProperty("content.host", "https://content-one.example"));
            hostUrls.add(System.getProperty("content.host", "https://content-two.example"));

            // 코드 목록 추가
            hostCodes.add("H");
            // hostCodes must stay index-aligned with hostUrls, so code i belongs to URL i.
            hostCodes.add("B");

            // 랜덤 인덱스 생성 (로드밸런싱)
            int size = hostUrls.size();
            // nextInt(size) returns 0 to size-1. The list must hold at least one host, or nextInt
            // throws.
            int index = random.nextInt(size);

            // PrimaryHost 설정
            AppConfig.primaryHost = hostUrls.get(index);
            AppConfig.primaryCode = hostCodes.get(index);

            // BaseUrl 설정
            AppConfig.baseUrl = AppConfig.primaryHost;
            AppConfig.baseCode = AppConfig.primaryCode;

            // BackupHost 설정
            index = (index + 1) % size;
            // With two hosts the backup is always the other one: index 0 gives 1, and 1 gives 0.
            // With a single host the backup would equal the primary.
            AppConfig.backupHost = hostUrls.get(index);
            AppConfig.backupCode = hostCodes.get(index);

            // 기본 로드
            new InfoLoadTask(this, new SplashCallback(this, 2)).execute(new String[0]);

        } else {
            // 네트워크 연결 실패 시 알림 표시
            helper.showAlert("Hi Dear,", getString(R.string.no_internet_chk), true);
        }
    }

    public final void applyBackground(boolean landscape) {
        RelativeLayout rootLayout = (RelativeLayout) findViewById(R.id.RelativeLayout1);
        if ( landscape ) {
            rootLayout.setBackground(getResources().getDrawable(R.drawable.bg_banner)); // 가로 모드 배경
        } else {
            rootLayout.setBackground(getResources().getDrawable(R.drawable.splash)); // 세로 모드 배경
         }
    }

    /**
     * This requests a consent update only for status 0 or 2. Statuses 1 and 3 (not required,
     * obtained) complete at once with no request.
     */
    public static void startConsentFlow(Activity_Splash splash) {
        ConsentController consentController = new ConsentController(splash, new SplashCallback(splash, 4));
        Context context = consentController.context;
        // Consent is requested with the under-age tag set to false.
        ConsentRequestParameters parameters = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false)
                .build();
        consentController.consentInformation = UserMessagingPlatform.getConsentInformation(context);
        // 동의가 필요(2)하거나 상태를 모르는(0) 경우에만 동의 정보 갱신 요청
        if (consentController.consentInformation.getConsentStatus() != 2
                && consentController.consentInformation.getConsentStatus() != 0) {
            consentController.listener.onComplete();
        } else {
            // The cast requires the controller's context to be an activity, because
            // requestConsentInfoUpdate takes an Activity.
            consentController.consentInformation.requestConsentInfoUpdate((Activity) context, parameters,
                    new ConsentUpdateListener(consentController), new ConsentErrorListener(consentController));
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    // 변경된 구성(예: 화면 방향 변경) 처리
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        // An undefined orientation (neither landscape nor portrait) leaves the background
        // unchanged.
        super.onConfigurationChanged(newConfig);

        // 새로운 화면 방향에 따라 배경 업데이트
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            applyBackground(true); // 가로 모드
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            applyBackground(false); // 세로 모드
        }
    }
}
