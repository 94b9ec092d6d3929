/*
 * Hosts the city picker. launch packs the current city name, its id and the city-only flag into
 * the intent. onCreate upgrades the city database, turns those extras into a CityFragment in the
 * content container, and titles the toolbar from the current city. The toolbar back action and
 * swipe-back both go through onBackPressed.
 */
package com.wellatro.news.ui.settings.city.presentation;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.comment.HipuBasedCommentActivity;

import unnamed.CityFragment;
import unnamed.CityDatabase;

public class NewCityActivity extends HipuBasedCommentActivity {
    public static final String EXTRA_REQUEST_CITY_ONLY = "requestCityOnly";
    public String currentCity;
    public String currentCid;

    public static void launch(Activity context, String currentCity, String currentCid) {
        launch(context, currentCity, currentCid, false);
    }

    public static void launch(Activity context, String currentCity, String currentCid, boolean requestCityOnly) {
        // Nothing starts if the caller is missing or finishing, or if no city name is given. Both
        // cases return silently.
        if (context == null || context.isFinishing())
            return;
        if (TextUtils.isEmpty(currentCity)) {
            return;
        }
        Intent intent = new Intent(context, NewCityActivity.class);
        intent.putExtra("current_city", currentCity);
        intent.putExtra("current_cid", currentCid);
        intent.putExtra(EXTRA_REQUEST_CITY_ONLY, requestCityOnly);
        context.startActivity(intent);
    }

    @Override
    public String getActionSrc() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_city_layout);
        CityDatabase.upgradeDatabase();

        Fragment fragment = createFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.content_container, fragment)
                .commitAllowingStateLoss();
        // initToolbar must follow createFragment, because createFragment is where currentCity is
        // read from the intent.
        initToolbar();
    }

    public final Fragment createFragment() {
        Intent intent = getIntent();
        currentCity = intent.getStringExtra("current_city");
        currentCid = intent.getStringExtra("current_cid");
        boolean requestCityOnly = intent.getBooleanExtra(EXTRA_REQUEST_CITY_ONLY, false);
        return CityFragment.newInstance(currentCity, currentCid, requestCityOnly);
    }

    public final void initToolbar() {
        // Through launch the name is never empty, so the plain choose-city title shows only when
        // the activity is started some other way. Otherwise the title is the reset text, a space,
        // then the city name.
        String title = TextUtils.isEmpty(currentCity) ? getString(R.string.choose_city) : getString(R.string.reset_city_title) + " " + currentCity;
        setToolbarTitleText(title);
    }

    @Override
    public boolean allowSwipeEdge() {
        return true;
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onSwipeBack() {
        onBackPressed();
    }
}
