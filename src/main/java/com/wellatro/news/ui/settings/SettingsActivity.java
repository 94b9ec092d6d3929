/*
 * Hosts the settings screen as a single SettingsFragment in content_frame and passes the
 * "sourcename" extra from the launching intent to it as an argument when that extra is non-empty.
 * It registers with the default EventBus in onCreate and unregisters in onDestroy. Activity
 * results go first to the fragment and then to QrCodeHandler.
 */
package com.wellatro.news.ui.settings;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.QrCodeHandler;

/**
 * 设置界面
 */
public class SettingsActivity extends HipuBaseAppCompatActivity {
    public SettingsFragment fragment;
    /**
     * 到此页面的来源
     */
    public String sourceName;

    @Override
    public int getPageEnumId() {
        return 2;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sidebar_setting_wrapper_layout);
        setToolbarTitleText(getString(R.string.settings));
        EventBus.getDefault().register(this);

        sourceName = getIntent().getStringExtra("sourcename");

        // Create the settings fragment and add it as our sole content.
        fragment = new SettingsFragment();
        // A missing or empty extra leaves the fragment with no arguments at all.
        if (!TextUtils.isEmpty(sourceName)) {
            Bundle bundle = new Bundle();
            bundle.putString("sourcename", sourceName);
            fragment.setArguments(bundle);
        }
        // commitNowAllowingStateLoss runs synchronously, so the fragment is attached when onCreate
        // returns and can receive forwarded results.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment).commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        sourceName = null;
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When fragment is null, the QR scan result is skipped too, not just the fragment call.
        if (fragment == null) {
            return;
        }
        fragment.onActivityResult(requestCode, resultCode, data);
        QrCodeHandler.onScanActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

}
