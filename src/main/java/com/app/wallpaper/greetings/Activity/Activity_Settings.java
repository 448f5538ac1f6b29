package com.app.wallpaper.greetings.Activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.UserMessagingPlatform;

import ads.AdManager;
import ads.AppConfig;

import app.ui.ConsentClickListener;
import app.ui.DebugClickListener;
import app.ui.SpinnerListener;

import java.util.Objects;

/**
 * The stored preferences are read into AppConfig before the spinners are built, so each spinner's
 * initial selection matches the saved value.
 */
public class Activity_Settings extends AppCompatActivity {
    public SharedPreferences prefs;
    public Spinner imageSizeSpinner, messageSizeSpinner;
    public String imageSizeValue, messageSizeValue;
    public AdManager helper;
    public Toolbar toolbar;
    public ConsentInformation consentInformation;
    public LinearLayout consentLayout;
    public TextView consentAdType;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings); // 설정 레이아웃 설정
        AppConfig.showExit = false; // 종료 버튼 비활성화

        helper = new AdManager(this); // 광고 관리자 초기화

        // 기본 세팅 불러오기
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        // These defaults must match the ones in Activity_Splash, so that an unset preference reads
        // the same on both screens.
        AppConfig.suggestEnabled = prefs.getBoolean("setSuggest", true); // 제안 설정
        AppConfig.imageSize = prefs.getString("image_size", "Normal"); // 이미지 크기 설정
        AppConfig.messageSize = prefs.getString("mesg_size", "Large"); // 메시지 크기 설정

        // 툴바 설정
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.menu_settings)); // 툴바 제목 설정
        setSupportActionBar(toolbar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true); // 홈 버튼 활성화

        helper.initialize();

        // 이미지 크기 설정 스피너
        imageSizeSpinner = (Spinner) findViewById(R.id.sp_imgsize);
        // 현재 이미지 크기 설정 값에 따라 선택 설정
        int currentPos = "Large".equals(AppConfig.imageSize) ? 1 : 0;
        // The selection is applied before the listener is attached.
        imageSizeSpinner.setSelection(currentPos);
        // 이미지 크기 선택 시 이벤트 처리
        imageSizeSpinner.setOnItemSelectedListener(new SpinnerListener(this, 0));

        // 메시지 크기 설정 스피너
        messageSizeSpinner = (Spinner) findViewById(R.id.sp_msgsize);
        // 현재 메시지 크기 설정 값을 적용
        currentPos = "Large".equals(AppConfig.messageSize) ? 1 : 0;
        messageSizeSpinner.setSelection(currentPos);
        // 메시지 크기 선택 시 이벤트 처리
        messageSizeSpinner.setOnItemSelectedListener(new SpinnerListener(this, 1));

        // 동의 정보 획득
        consentInformation = UserMessagingPlatform.getConsentInformation(this);

        // 동의 설정 항목
        consentLayout = (LinearLayout) findViewById(R.id.ll_consent);
        consentAdType = (TextView) findViewById(R.id.text_consent_adtype);
        // consentInformation is fetched above, before this listener is attached.
        consentLayout.setOnClickListener(new ConsentClickListener(this));

        // 제안 설정 항목 숨김
        LinearLayout suggestLayout = (LinearLayout)findViewById(R.id.ll_suggest);
        // The suggest row is hidden, even though suggestEnabled is still loaded from preferences
        // above.
        suggestLayout.setVisibility(View.GONE);

        LinearLayout maxBoxLayout = (LinearLayout)findViewById(R.id.ll_MaxBox);
        maxBoxLayout.setVisibility(View.GONE);

        LinearLayout debuggerRow = (LinearLayout)findViewById(R.id.ll_mxdebugger);
        // The two debug rows share DebugClickListener and differ only in the second argument, 0 or
        // 1.
        debuggerRow.setOnClickListener(new DebugClickListener(this, 0));

        LinearLayout mediaDebuggerRow = (LinearLayout)findViewById(R.id.ll_mxMediaDebug);
        mediaDebuggerRow.setOnClickListener(new DebugClickListener(this, 1));
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Only the toolbar home arrow is handled here. Other items fall through to the superclass.
        if (item.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }

    @Override
    public final void onBackPressed() { // 뒤로 가기 버튼 클릭 시 처리
        super.onBackPressed();
    }
}
