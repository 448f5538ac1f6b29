/*
 * Shows a fixed update screen whose single button is handed to a BackActionListener in mode 1;
 * pressing back closes this screen and sends the app's whole task to the background.
 */
package com.app.wallpaper.greetings.Activity;

import android.os.Bundle;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.emma.chinese.GoodMorning.WishesMessage_Quotes.R;

import app.ui.BackActionListener;

public class Activity_Updated extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updated); // 레이아웃 설정

        // 업데이트 버튼
        Button button = findViewById(R.id.button_updated);
        button.setOnClickListener(new BackActionListener(this, 1));
    }
    // 뒤로 가기 버튼 클릭 시 동작
    @Override
    public final void onBackPressed() {
        // 종료
        finish();
        // finish alone would uncover whatever activity sits below this one in the task; moving the
        // task back hides the app instead.
        moveTaskToBack(true);
    }
}
