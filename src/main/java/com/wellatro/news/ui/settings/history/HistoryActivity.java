/*
 * Two-tab history screen: a ViewPager holds reading history at index 0 and push history at index
 * 1, and an optional POSITION extra picks the starting tab. Tab clicks move the pager, and both
 * those moves and swipes go through onPageSelected. onPageSelected updates tab colors,
 * clear-button visibility and swipe-back, and sends a page statistics event. The clear button,
 * shown only on the reading tab, confirms through a SimpleDialog and then clears records through
 * the reading fragment's presenter. The adapter stores created fragments in the activity's fields
 * so the clear action can reach readFragment.
 */
package com.wellatro.news.ui.settings.history;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;
import com.wellatro.news.ui.widgets.dialog.SimpleDialog;

import unnamed.BaseRefreshFragment2;
import unnamed.PushHistoryFragment;
import unnamed.ReadingHistoryFragment;
import unnamed.ResourceUtil;
import unnamed.StatisticsEvent;

public class HistoryActivity extends HipuBaseAppCompatActivity implements
        View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * Key of the intent extra that picks the starting tab; its values are the tab indexes below,
     * which are also the pager positions.
     */
    public static final String POSITION = "position";
    public static final int POSITION_READ = 0;
    public static final int POSITION_PUSH = 1;

    public ViewPager pager;
    public ReadingHistoryFragment readFragment;
    public PushHistoryFragment pushFragment;
    public TextView readTabView;
    public TextView pushTabView;
    public View clearButton;
    public View backButton;

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_history_activity;
    }

    @Override
    public int getPageEnumId() {
        return 5;
    }

    /**
     * Builds the two pages and keeps each created fragment in the outer activity's fields for
     * later use.
     */
    public class HistoryPagerAdapter extends FragmentPagerAdapter {

        public HistoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // The result stays null for any position other than the two cases; getCount keeps
            // requested positions at 0 and 1.
            BaseRefreshFragment2 fragment = null;
            switch (position) {

                case POSITION_READ:
                    // A fragment is created once and then reused, and the field keeps it reachable
                    // from the clear-button handler.
                    if (readFragment == null) {
                        readFragment = ReadingHistoryFragment.newInstance();
                    }

                    fragment = readFragment;
                    break;

                case POSITION_PUSH:
                    if (pushFragment == null) {
                        pushFragment = PushHistoryFragment.newInstance();
                    }

                    fragment = pushFragment;
                    break;
            }

            return fragment;
        }

        @Override
        public int getCount() {
            return 2;
        }
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    /**
     * After the normal back handling, the exit uses the slide-out-right animation and no enter
     * animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.show_read: {
                pager.setCurrentItem(POSITION_READ);
                break;
            }
            case R.id.show_push: {
                pager.setCurrentItem(POSITION_PUSH);
                break;
            }
            // The button is visible only on the reading tab, and the action clears only reading
            // records, after the user confirms.
            case R.id.clear_button: {
                SimpleDialog.Builder builder = new SimpleDialog.Builder();
                builder.setMessage("确定清空阅读历史吗？");
                builder.setLeftText(getString(R.string.cancel));
                builder.setRightText(getString(R.string.ok));
                builder.setListener(new SimpleDialog.ButtonClickListener() {
                    @Override
                    public void onLeftClick(Dialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onRightClick(Dialog dialog) {
                        dialog.dismiss();
                        // The dialog is closed first, then all reading records are cleared through
                        // the reading fragment's presenter.
                        readFragment.getReadingHistoryPresenter().clearAllRecords();
                    }
                }).build(HistoryActivity.this).show();
                break;
            }
            case R.id.back_button: {
                onBackPressed();
                break;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);

        pager = (ViewPager) findViewById(R.id.pager);
        readTabView = (TextView) findViewById(R.id.show_read);
        pushTabView = (TextView) findViewById(R.id.show_push);
        clearButton = findViewById(R.id.clear_button);
        backButton = findViewById(R.id.back_button);
        readTabView.setOnClickListener(this);
        pushTabView.setOnClickListener(this);
        clearButton.setOnClickListener(this);
        backButton.setOnClickListener(this);

        // The page listener is added before the start tab is applied below, so later pager moves
        // reach onPageSelected.
        pager.setAdapter(new HistoryPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(this);

        // A missing POSITION extra means the reading tab. Calls are made explicitly because moving
        // to the current page 0 fires no onPageSelected. For example, POSITION=1 gives push-tab
        // colors, a hidden clear button, swipe-back off, a page-5 event, and then a pager move to
        // index 1.
        Bundle args = getIntent().getExtras();
        if (args != null) {
            onPositionSelected(args.getInt(POSITION, POSITION_READ));
            trackPageShow(args.getInt(POSITION, POSITION_READ));
            pager.setCurrentItem(args.getInt(POSITION, POSITION_READ), true);
        } else {
            onPositionSelected(POSITION_READ);
            trackPageShow(POSITION_READ);
        }

        // A screen-level event is sent on every create, separate from the per-tab events in
        // trackPageShow.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3001);
        builder.setPage(135);
        builder.send();
    }

    /**
     * Applies every tab-dependent view state; swipe-back is on only for the reading tab.
     */
    public final void onPositionSelected(int i) {
        updateTabColors(i);
        updateClearButtonVisibility(i);
        setSwipeBackEnable(i == POSITION_READ);
    }

    /**
     * Any value other than POSITION_READ reports page 5, so only index 0 reports page 4.
     */
    public final void trackPageShow(int i) {
        if (i == POSITION_READ) {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3001);
            builder.setPage(4);
            builder.send();
        } else {
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(3001);
            builder.setPage(5);
            builder.send();
        }
    }

    /**
     * The selected tab gets the title color and the other gets the subtitle color, each in its
     * night variant when night mode is on; other indexes change nothing.
     */
    public final void updateTabColors(int index) {
        switch (index) {
            case POSITION_READ:
                readTabView.setTextColor(ResourceUtil.getColor(
                        getCurNightMode() ? R.color.title_text_nt : R.color.title_text));
                pushTabView.setTextColor(ResourceUtil.getColor(
                        getCurNightMode() ? R.color.subTitle_dark_text_nt : R.color.subTitle_dark_text));
                break;

            case POSITION_PUSH:
                readTabView.setTextColor(ResourceUtil.getColor(
                        getCurNightMode() ? R.color.subTitle_dark_text_nt : R.color.subTitle_dark_text));
                pushTabView.setTextColor(ResourceUtil.getColor(
                        getCurNightMode() ? R.color.title_text_nt : R.color.title_text));
                break;
        }
    }

    /**
     * INVISIBLE still takes layout space, unlike GONE, so the other toolbar views keep their
     * positions when the push tab is shown.
     */
    public final void updateClearButtonVisibility(int index) {
        switch (index) {
            case POSITION_READ:
                clearButton.setVisibility(View.VISIBLE);
                break;

            case POSITION_PUSH:
                clearButton.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    /**
     * Swipes and tab clicks both end up here, so every tab change updates the views and reports
     * the page.
     */
    @Override
    public void onPageSelected(int i) {
        onPositionSelected(i);
        trackPageShow(i);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
