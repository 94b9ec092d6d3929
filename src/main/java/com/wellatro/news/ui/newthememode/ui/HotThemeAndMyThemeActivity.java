/*
 * Hosts a two-page pager, hot themes first and the user's themes second, whose tabs and fragments
 * share one PlayerControl presenter. onCreate creates a ThemeChannelPresenter2 with this view and
 * then builds the views; the fragments receive whatever presenter setPresenter has stored by then,
 * so that assignment must happen before initViews. Tab changes on the indicator go to the
 * presenter's seekTo, the presenter fills tab text and toggles the loading view through the
 * TabView methods, and onStart starts it.
 */
package com.wellatro.news.ui.newthememode.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.PagerIndicatorView;
import com.wellatro.news.ui.widgets.YdViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.HotThemeFragment;
import unnamed.MyThemeFragment;
import unnamed.PlayerControl;
import unnamed.TabView;
import unnamed.ThemeChannelPresenter2;
import unnamed.ThemePagerAdapter;

public class HotThemeAndMyThemeActivity extends HipuBaseAppCompatActivity
        implements TabView<PlayerControl>, PagerIndicatorView.OnIndicatorChangedListener {
    private List<Fragment> fragments;
    private PagerIndicatorView indicator;
    private ThemePagerAdapter pagerAdapter;
    private PlayerControl presenter;
    private YdViewPager viewPager;
    private View loadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hot_theme_and_my_theme);
        // The created presenter is not kept here; initFragments and onStart read the field filled
        // by setPresenter.
        new ThemeChannelPresenter2(this);
        this.initViews();
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_new_theme_layout;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    /**
     * Both fragments get the same presenter, and the add order fixes the page indices: 0 is hot
     * and 1 is my themes.
     */
    private void initFragments() {
        HotThemeFragment hotFragment = new HotThemeFragment();
        hotFragment.setPresenter(presenter);
        MyThemeFragment myFragment = new MyThemeFragment();
        myFragment.setPresenter(presenter);
        this.fragments = new ArrayList<>();
        fragments.add(hotFragment);
        fragments.add(myFragment);
    }

    private void initViews() {
        this.indicator = findViewById(R.id.indicator);
        this.viewPager = findViewById(R.id.navi_pager);
        this.loadingView = findViewById(R.id.load);
        this.initFragments();
        this.pagerAdapter = new ThemePagerAdapter(getSupportFragmentManager(), this.fragments);
        this.viewPager.setAdapter(pagerAdapter);
        this.indicator.setViewPager(this.viewPager);
        this.indicator.setOnIndicatorChangedListener(this);
    }

    @Override
    public void onIndicatorChanged(int oldIndex, int newIndex) {
        // Only the new index is forwarded; for example, switching from hot to my themes calls
        // seekTo(1).
        presenter.seekTo(newIndex);
    }

    @Override
    public void setDataForTab(CharSequence[] textList) {
        this.indicator.setTextArray(textList);
        // Lays the tabs out centered as a pair, matching the two pages built in initFragments.
        this.indicator.setLayoutCenterWithTwoItems();
    }

    @Override
    public void showLoading() {
        this.loadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        this.loadingView.setVisibility(View.GONE);
    }

    @Override
    public void setPresenter(PlayerControl presenter) {
        this.presenter = presenter;
    }

    public void onBackClicked(View view) {
        onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Throws if no presenter was stored through setPresenter before the activity starts.
        this.presenter.start();
    }

    public void setHotFragmentChoosed() {
        // Index 0 is the hot page because it was added to the fragment list first.
        this.indicator.setIndexWithViewPager(0);
    }
}
