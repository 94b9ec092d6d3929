/*
 * Shows the current user's QR code together with name and avatar. launchActivity opens the page
 * only when QrCodeHandler reports the scan plugin installed and otherwise shows a toast. onCreate
 * calls loadUserProfile to build profileUrl and fill the name and avatar, then encodes profileUrl
 * into a bitmap. A StateChangeEvent from the EventBus reloads the profile fields.
 */
package com.wellatro.news.ui.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.NightModePrefs;
import unnamed.QrCodeHandler;
import unnamed.ProfileImageUtils;
import unnamed.ScreenUtil;
import unnamed.StateChangeEvent;
import unnamed.ToastUtil;
import unnamed.UserDataStore;

public class UserQrActivity extends HipuBaseAppCompatActivity {
    /**
     * Built from the account's userToken; it stays null without an account, and onCreate then
     * returns before drawing a QR code or registering on the EventBus.
     */
    public String profileUrl;

    public static void launchActivity(Activity context) {
        if (QrCodeHandler.isScanPluginInstalled()) {
            context.startActivity(new Intent(context, UserQrActivity.class));
        } else {
            ToastUtil.showToastById(R.string.zxing_failed, false);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setting_usercode);
        ImageView qrcode = (ImageView) findViewById(R.id.user_qrcode);
        setToolbarTitleText(getString(R.string.user_qrcode));
        // Picks the night-mode variant of the toolbar background color.
        if (NightModePrefs.getInstance().isNightMode()) {
            findViewById(R.id.toolbar_container).setBackgroundColor(getResources().getColor(R.color.divider_wide_bg_nt));
        } else {
            findViewById(R.id.toolbar_container).setBackgroundColor(getResources().getColor(R.color.divider_wide_bg));
        }
        loadUserProfile();
        if (TextUtils.isEmpty(profileUrl)) {
            return;
        }
        try {
            if (QrCodeHandler.isScanPluginInstalled()) {
                // The square side is 400dp converted to pixels; without the plugin the image view
                // keeps whatever the layout shows.
                qrcode.setImageBitmap(QrCodeHandler.createQrBitmap(profileUrl, ScreenUtil.dp2px(400F)));
            }
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.showToastIfNotEmpty(getString(R.string.loading_failed), false);
        }
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(StateChangeEvent event) {
        if (event == null) {
            return;
        }
        // Refreshes name, avatar and profileUrl, but the QR image is not redrawn here.
        loadUserProfile();
    }

    public final void loadUserProfile() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if (account == null) {
            return;
        }

        profileUrl = "https://mobile.newsapp.example/client/profile?utk=" + account.userToken;
        ((TextView) findViewById(R.id.user_name)).setText(account.isGuest() ? getString(R.string.user_guest) : account.nickname);
        ProfileImageUtils.setProfileImage((ImageView) findViewById(R.id.img_profile));
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBack(View v) {
        onBackPressed();
    }
}
