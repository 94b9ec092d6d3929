/*
 * Shows a static test layout, and closes the screen when the toolbar back action reaches onBack.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class TestMiguTvActivity extends HipuBaseAppCompatActivity {

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_migu_tv);
    }

    /**
     * After the base handling runs, onBackPressed performs the normal back navigation.
     */
    @Override public void onBack(View v) {
        super.onBack(v);
        onBackPressed();
    }
}
