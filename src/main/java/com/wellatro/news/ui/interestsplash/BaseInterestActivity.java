/*
 * Base for interest-selection screens. On create it logs a page event with the page enum id and
 * the subclass's page name, and reports it to analytics. It stores the resume time so getWaitTime
 * can measure how long the user has been on the page. The interface callbacks are empty defaults
 * that subclasses override.
 */
package com.wellatro.news.ui.interestsplash;

import android.content.ContentValues;
import android.os.Bundle;
import android.view.View;

import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.HipuBaseAppCompatActivity;

import java.util.List;

import unnamed.AnalyticsReporter;
import unnamed.InterestPage;
import unnamed.InterestSelectionView;
import unnamed.LogReporter;

/**
 * 感兴趣Activity基类
 */
public abstract class BaseInterestActivity extends HipuBaseAppCompatActivity implements InterestPage, InterestSelectionView {
    /**
     * Wall-clock millis set in onResume and reset by getWaitTime; it is zero before the first
     * resume, so a call before then measures from the epoch.
     */
    public long lastResumeTime;

    /**
     * Seconds since the last resume or the last call; resets the reference time.
     */
    public long getWaitTime() {
        long now = System.currentTimeMillis();
        // Integer division truncates, so 2,999 ms gives 2 s. Resetting lastResumeTime below makes
        // consecutive calls report consecutive intervals rather than running totals.
        long result = (now - lastResumeTime) / 1000;
        lastResumeTime = now;

        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ContentValues values = new ContentValues();
        values.put("pagename", getPageName());
        LogReporter.logAsyncEvent(getPageEnumId(), values);
        AnalyticsReporter.reportSplashInterest(this, getPageName());
    }

    @Override
    public void onResume() {
        super.onResume();
        lastResumeTime = System.currentTimeMillis();
    }

    @Override
    public boolean needEnterPageReport() {
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        return false;
    }

    @Override
    public int getPageEnumId() {
        return 72;
    }

    @Override
    public boolean implementTranslucentBarBaseOnBaseActivity() {
        return false;
    }

    @Override
    public void setData(List<InterestBean> listData) {

    }

    @Override
    public void updateItemSelected(View v, boolean selectState) {

    }

    public abstract String pageName();
}
