/*
 * Test screen that shows a fixed layout under a titled toolbar; its click handler does nothing.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

public class WoTestActivity extends HipuBaseAppCompatActivity implements View.OnClickListener {
    @Override
    public void onBack(View v) {
        super.onBack(v);
        // After the base handling, onBackPressed also runs the standard back handling.
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(R.color.text_white);
        setContentView(R.layout.test_wo_layout);
        setToolbarTitleText("wo测试");
    }

    @Override
    public void onClick(View v) {
    }
}
