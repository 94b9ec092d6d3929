package com.wellatro.news.test;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.SystemBarUtil2;

/**
 * Debug page of the test hub (TranslucentSystemBarTest): makes the status bar transparent with
 * SystemBarUtil2.setWindowTransparent, the call the full-screen pages use, and fills the window
 * with a coloured page so one can see the content drawn under the bar.
 */
public class TestTranslucentStatusBarActivity extends HipuBaseAppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (SystemBarUtil2.isStatusBarSupported()) {
            SystemBarUtil2.setWindowTransparent(getWindow());
        }
        TextView content = new TextView(this);
        content.setBackgroundColor(Color.parseColor("#3F51B5"));
        content.setTextColor(Color.WHITE);
        content.setGravity(Gravity.CENTER);
        content.setText(SystemBarUtil2.isStatusBarSupported() ? "Translucent System Bar" : "Not supported below API 19");
        setContentView(content);
    }
}
