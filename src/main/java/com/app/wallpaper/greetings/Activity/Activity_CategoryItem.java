package com.app.wallpaper.greetings.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;
import com.google.android.gms.ads.BaseAdView;
import com.safedk.android.utils.Logger;

import ads.AdManager;
import ads.AppConfig;

import app.task.WallpaperLoadTask;
import app.ui.CategoryItemListener;
import app.ui.GridSpanLookup;

import adapters.CategoryAdapter;

/**
 * 카테고리 아이템 화면
 *
 */
public class Activity_CategoryItem extends AppCompatActivity { // 카테고리 아이템 화면

    /**
     * Fields are filled in onCreate. adapter stays null until setupAdapter finds items, and
     * onDestroy checks for that.
     */
    public CategoryAdapter adapter;
    public GridLayoutManager layoutManager;
    public RecyclerView recyclerView;
    public boolean isCategoryItem;
    public ProgressBar progressBar; // 네트워크 요청 시 표시할 프로그레스 바
    public int premium = 0;
    public AdManager helper; // 광고 관리용 헬퍼 클래스
    public FrameLayout adPlaceholder; // 배너 광고를 표시할 플레이스홀더
    public LinearLayout adContainer;
    public String category;
    public String imageName;

    // 슬라이드쇼 액티비티로 이동하는 메서드
    public static void openSlideshow(Activity_CategoryItem activity, int position) {
        Intent intent;
        // This shares the list reference rather than copying it, so the slideshow reads the same
        // list object that categoryItems holds.
        AppConfig.activeItems = AppConfig.categoryItems; // 오픈된 아이템 목록 복사
        // listType must be set before this runs, or equals throws. Any value other than "P"
        // opens the message slideshow.
        if (AppConfig.listType.equals("P")) { // 콘텐츠 타입이 이미지인 경우
            intent = new Intent(activity, SlideImageActivity.class); // 이미지 슬라이드 액티비티
        } else {
            intent = new Intent(activity, SlideMesgActivity.class); // 메시지 슬라이드 액티비티
        }
        // POSITION_ID carries the index of the tapped item into the slideshow.
        intent.putExtra("POSITION_ID", position); // 선택된 아이템의 위치 전달
        startActivityWithLog(activity, intent); // 액티비티 시작
    }

    // RecyclerView의 GridLayoutManager 설정
    public final void setupGridLayout() {
        int spanCount;
        int spanOffset;
        // The image/message choice matches the one made in openSlideshow.
        if (AppConfig.listType.equals("P")) { // 콘텐츠 타입이 이미지인 경우
            layoutManager = new GridLayoutManager(this, AppConfig.gridColumns);
            spanCount = AppConfig.gridColumns;
            spanOffset = AppConfig.photoSpanOffset;
        } else { // 콘텐츠 타입이 메시지인 경우
            layoutManager = new GridLayoutManager(this, AppConfig.gridColumnsMotion);
            spanCount = AppConfig.gridColumnsMotion;
            spanOffset = AppConfig.motionSpanOffset;
        }
        // The custom span lookup is installed only when ads are removed. With ads shown, the
        // manager keeps its default of one span per item.
        if (AppConfig.adsRemoved) {
            // 그리드 셀 설정
            GridSpanLookup spanLookup = new GridSpanLookup(spanOffset, spanCount);
            layoutManager.setSpanSizeLookup(spanLookup);
        }
    }

    // RecyclerView에 어댑터 설정
    public final void setupAdapter() {
        // null 또는 빈 데이터 확인
        if (AppConfig.categoryItems == null || AppConfig.categoryItems.isEmpty()) {
            // On a null or empty list, the progress bar stays visible, because it is hidden only
            // after this check.
            helper.reportError("Activity_CategoryItem", "setAdapterToListview", "CATITEM_ALL_IMAGE is null or empty"); // 로그 전송
            Log.w("Error:", "Activity_CategoryItem: CATITEM_ALL_IMAGE is null or empty");
            return;
        }

        try {
            progressBar.setVisibility(View.GONE);
            // A new adapter is built on every call, including each onResume, and replaces the
            // previous one, which lets its ad view go first.
            if (adapter != null && adapter.adView != null) adapter.adView.destroy();
            adapter = new CategoryAdapter(this, AppConfig.categoryItems);
            // RecyclerView 클릭 리스너 설정
            adapter.actionListener = new CategoryItemListener(this, 2)::openItem;

            // recyclerView null 체크
            if (recyclerView != null) {
                recyclerView.setAdapter(adapter);
            } else {
                Log.e("Error:", "Activity_CategoryItem: recyclerView is null");
            }
        } catch (IllegalArgumentException e) {
            // Only IllegalArgumentException is caught here. Any other exception propagates to the
            // caller.
            helper.reportError("Activity_CategoryItem", "setAdapterToListview", e.getMessage()); // 로그 전송
            Log.e("Error:", "Activity_CategoryItem: Failed to create adapter: " + e.getMessage());
        }
    }

    // 액티비티 생성 시 호출
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_item_by_category); // 레이아웃 설정

        // This is cleared before the menu is created, so onCreateOptionsMenu hides the exit item
        // on this screen.
        AppConfig.showExit = false; // 종료 버튼 비활성화 (툴바 메뉴 업데이트)

        progressBar = findViewById(R.id.progressBar1); // 프로그레스 바 초기화
        // The bar stays visible until setupAdapter receives a non-empty list.
        progressBar.setVisibility(View.VISIBLE);

        helper = new AdManager(this, new CategoryItemListener(this, 0));
        // With ads removed, adContainer and adPlaceholder stay null, and onDestroy relies on that.
        if (!AppConfig.adsRemoved) { // 광고 제거 여부 확인
            adContainer = this.findViewById(R.id.adView); // 광고를 담을 컨테이너 초기화
            adPlaceholder = this.findViewById(R.id.fl_adplaceholder); // 광고를 담을 플레이스홀더 초기화
            // 광고 초기화 및 로드
            helper.loadAds(adContainer, adPlaceholder);
        }

        // 제목 설정
        this.setTitle(AppConfig.categoryName);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeButtonEnabled(true);

        // GridLayoutManager 설정 호출
        setupGridLayout();

        // 전달받은 파라미터 확인
        Intent intent = getIntent();
        // The default is true, so a caller that omits IS_CATITEM still triggers the load below.
        isCategoryItem = intent.getBooleanExtra("IS_CATITEM", true);

        // RecyclerView 설정
        recyclerView = findViewById(R.id.recyclerView); // RecyclerView 초기화
        // setupGridLayout must have run first, otherwise layoutManager is still null.
        recyclerView.setLayoutManager(layoutManager); // Layout Manager 설정
        recyclerView.setHasFixedSize(true); // 고정 크기 설정

        // When this is false, no request is made and the screen shows whatever categoryItems
        // already holds, once onResume runs.
        if(isCategoryItem) {
            // 요청 URL 구성
            AppConfig.requestUrl = AppConfig.baseUrl+AppConfig.apiKey+AppConfig.apiSuffix+"&cat_id="+AppConfig.selectedCategoryId;
            // 요청 URL - 콘텐츠 타입 구성
            String queryStr = "&ctype=" + AppConfig.listType + "&vip&auto";
            // requestUrl was reassigned from baseUrl just above, so repeated visits never stack
            // the query parameters twice.
            AppConfig.requestUrl = AppConfig.requestUrl + queryStr;

            //  생성자에서 콜백 등록
            new WallpaperLoadTask(this, new CategoryItemListener(this, 1), 0).execute(new String[]{AppConfig.requestUrl});
        }
    }

    // 옵션 메뉴 생성
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater(); // 메뉴 인플레이터 획득
        inflater.inflate(R.menu.main, menu); // 메뉴 XML 적용
        // findItem returns null if the id is missing, so menu_exit and menu_home must exist in
        // R.menu.main.
        MenuItem exit = menu.findItem(R.id.menu_exit); // 종료 아이템 찾기
        exit.setVisible(AppConfig.showExit); // 종료 아이템 가시성 설정
        MenuItem home = menu.findItem(R.id.menu_home);
        home.setVisible(false);// 홈 아이템 가시성 설정
        return super.onCreateOptionsMenu(menu);
    }

    // 액티비티 소멸 시 호출
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // 어댑터의 광고 뷰 해제
        if (adapter != null) {
            // The field is cleared after destroy so the adapter no longer references a destroyed
            // view.
            BaseAdView bannerAdView = adapter.adView;
            if (bannerAdView != null) {
                bannerAdView.destroy();
                adapter.adView = null;
            }
        }
        // 배너 광고 소멸시 해제, 광고 소멸
        if (helper != null) {
            // Each view is released only if onCreate looked it up, which happens only when ads
            // were not removed.
            if (adContainer != null) helper.releaseAdView(adContainer);
            if (adPlaceholder != null) helper.releasePlaceholder(adPlaceholder);
        }
    }
    // 옵션 메뉴 선택 이벤트 처리
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home: // 홈 버튼 클릭 시
                onBackPressed(); // 뒤로 가기
                return true;
            case R.id.menu_shareapp: // 앱 공유 메뉴
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                shareIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.share_app) + "\n\"" + getResources().getString(R.string.app_name) + "\"\n" + AppConfig.playStoreUrl);
                startActivityWithLog(this, Intent.createChooser(shareIntent, "Share link!"));
                return true;
            case R.id.menu_settings: // 설정 메뉴
                helper.openScreen("settings");
                return true;
            default: // 기타 메뉴 항목
                return super.onOptionsItemSelected(item);
        }
    }

    // 액티비티가 포그라운드로 돌아올 때 호출
    @Override
    public final void onResume() {
        super.onResume();

        // This rebuilds the adapter on every resume whenever categoryItems is non-null, so the
        // list reflects its current contents.
        if (AppConfig.categoryItems != null)
            setupAdapter(); // 어댑터 설정

        // setupGridLayout creates a new manager, so it must be set on the RecyclerView again
        // before notifying. The refresh flags are not cleared here.
        if (AppConfig.galleryDirty || AppConfig.messageDirty) { // 새로고침 필요 여부 확인
            setupGridLayout(); // 그리드 레이아웃 재설정
            recyclerView.setLayoutManager(layoutManager);
            if (recyclerView.getAdapter() != null) {
                recyclerView.getAdapter().notifyDataSetChanged();// 데이터셋 변경 알림
            }
        }
    }

    // 호출을 기록한 뒤 액티비티 시작 (intent가 null이면 무시)
    public static void startActivityWithLog(Context context, Intent intent) {
        // The log entry is written before the null check, so it appears even when nothing is
        // started.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // Callers here pass an activity context, so no FLAG_ACTIVITY_NEW_TASK is needed.
        context.startActivity(intent);
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
    }
}
