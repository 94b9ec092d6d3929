/*
 * Shows a test layout holding a LoadingPlaceHolderView so the loading placeholder can be seen on
 * its own. The toolbar back action runs the base handling and then the normal back press.
 */
package com.wellatro.news.test;

import android.os.Bundle;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.refreshcomponent.base.LoadingPlaceHolderView;

public class TestLoadingViewActivity extends HipuBaseAppCompatActivity {
    @Override
    public void onBack(View view) {
        super.onBack(view);
        onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_loading_view);
        LoadingPlaceHolderView loadingPlaceHolderView = (LoadingPlaceHolderView) findViewById(R.id.test_loadingview);
    }
}
