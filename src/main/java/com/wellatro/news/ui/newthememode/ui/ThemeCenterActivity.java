/*
 * Shows a ThemeCenterFragment full screen, with a back button placed below the status bar; launch
 * opens it with a slide-in from the right. As a BottomBarHost it reports no bottom bar and ignores
 * requests to show one.
 */
package com.wellatro.news.ui.newthememode.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import unnamed.NaviChannelFragment;
import unnamed.ScreenUtil;
import unnamed.SystemBarUtil2;
import unnamed.ThemeCenterFragment;

@SuppressLint("Registered")
public class ThemeCenterActivity extends HipuBaseAppCompatActivity implements NaviChannelFragment.BottomBarHost, View.OnClickListener {

    public static void launch(@NonNull Activity activity) {
        Intent intent = new Intent(activity, ThemeCenterActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.stay);
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public View getBottomBarAsView() {
        return null;
    }

    @Override
    public void showBottomBar(boolean show) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_center_activity);
        ImageView backImage = findViewById(R.id.btnBack);
        backImage.setOnClickListener(this);
        ConstraintLayout.LayoutParams backImageParams = (ConstraintLayout.LayoutParams) backImage.getLayoutParams();
        // Moves the back button down by the status bar height plus 10dp so it clears the status
        // bar; for example, a 0 top margin, a 72px status bar and 10dp at density 3 give 102px.
        backImageParams.setMargins(backImageParams.leftMargin,
                backImageParams.topMargin + SystemBarUtil2.getStatusBarHeight() + ScreenUtil.dp2px(10.0f), backImageParams.rightToRight, backImageParams.topMargin);
        ThemeCenterFragment fragment = ThemeCenterFragment.newInstance();
        // replace with commitNow attaches the fragment synchronously inside onCreate and, by
        // allowing state loss, does not throw if state has already been saved.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_container, fragment)
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onClick(View v) {
        // Only the back button is registered with this listener, so other views never reach it.
        if (v.getId() == R.id.btnBack) {
            onBackPressed();
        }
    }

}
