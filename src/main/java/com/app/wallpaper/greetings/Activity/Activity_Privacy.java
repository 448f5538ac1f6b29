package com.app.wallpaper.greetings.Activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import ads.AdManager;

import app.ui.BackActionListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

/**
 * This screen shows the bundled privacy.html in a WebView. An IOException is only printed, and the
 * page stays blank.
 */
public class Activity_Privacy extends AppCompatActivity {
    public Toolbar toolbar;
    public AdManager helper; // 광고 관리용 헬퍼 클래스
    public WebView webView; // WebView 컴포넌트

    // 액티비티 생성 시 호출
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy); // 레이아웃 설정

        helper = new AdManager(this); // 광고 관리용 헬퍼 초기화

        // 툴바 초기화 및 설정
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // 툴바 타이틀
        toolbar.setTitle(getResources().getString(R.string.menu_privacy));
        setSupportActionBar(toolbar);

        // requireNonNull throws if setSupportActionBar did not install an action bar.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // 뒤로 가기 버튼 활성화
        toolbar.setNavigationOnClickListener(new BackActionListener(this, 0));

        helper.initialize();

        // WebView 초기화
        webView = (WebView) findViewById(R.id.webView1);
        // assets 폴더의 privacy.html 파일 로드
        try {
            // 파일 열기
            InputStream is = getAssets().open("privacy.html");
            // 크기만큼 버퍼 생성
            int fileSize = is.available();
            byte[] buffer = new byte[fileSize];
            // 파일 읽기
            is.read(buffer);
            is.close();
            // 웹뷰 캐시 삭제
            webView.clearCache(true);
            // 웹뷰에 HTML 데이터 로드
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // new String(buffer) decodes with the platform default charset, which on Android
                // is UTF-8 and matches the declared charset. A null base URL loads the page as
                // about:blank.
                webView.loadDataWithBaseURL(null, new String(buffer), "text/html;charset=UTF-8", "UTF-8", null);
            } else {
                // Base64, so a '%' or '#' in the page is not read as URL syntax.
                webView.loadData(Base64.encodeToString(buffer, Base64.NO_PADDING), "text/html;charset=UTF-8", "base64");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    // 액티비티 소멸 시 호출
    @Override
    public final void onDestroy() {
        // 웹뷰 소멸시 해제, 웹뷰 소멸
        if (webView != null) webView.destroy();
        super.onDestroy();
    }

    // 뒤로 가기 버튼 클릭 시 호출
    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
