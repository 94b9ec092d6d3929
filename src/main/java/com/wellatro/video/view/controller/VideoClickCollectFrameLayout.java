/*
 * Records where and when a touch went down and up inside this layout, plus the layout's size, in
 * one AdStatsSource, and on each ACTION_UP hands that same object to every registered
 * ClickDataAware. Recording happens in dispatchTouchEvent before child views see the event, so
 * taps on children are captured too, and the event is then passed on unchanged.
 */
package com.wellatro.video.view.controller;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.AdStatsSource;
import unnamed.ClickDataAware;

public class VideoClickCollectFrameLayout extends FrameLayout {

    public AdStatsSource statsSource;
    public List<ClickDataAware> clickAwares;

    public VideoClickCollectFrameLayout(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoClickCollectFrameLayout(@NonNull Context context, @Nullable  AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoClickCollectFrameLayout(@NonNull Context context, @Nullable  AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called by every constructor, so the stats object and list exist before any touch or layout
     * pass.
     */
    public final void init() {
        statsSource = new AdStatsSource();
        clickAwares = new ArrayList<>();
    }

    /**
     * Clears the recorded values and drops every registered listener.
     */
    public void reset() {
        statsSource.reset();
        clickAwares.clear();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // getX and getY are relative to this layout; times are wall-clock milliseconds.
            statsSource.setDownX((int) ev.getX());
            statsSource.setDownY((int) ev.getY());
            statsSource.setDownTime(System.currentTimeMillis());
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            statsSource.setUpX((int) ev.getX());
            statsSource.setUpY((int) ev.getY());
            statsSource.setUpTime(System.currentTimeMillis());
            // Each listener gets the same statsSource instance, which the next touch overwrites.
            for (ClickDataAware clickAware : clickAwares) {
                clickAware.setClickData(statsSource);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Size is stored only when the bounds changed; left 0 and right 1080 store a width of
        // 1080.
        if (changed) {
            statsSource.setWidth(right - left);
            statsSource.setHeight(bottom - top);
        }
    }

    public void addClickDataAware(ClickDataAware clickDataAware) {
        this.clickAwares.add(clickDataAware);
    }

    /** Drops the registered listeners (the recorded click stays). */
    public void clearClickDataAwares() {
        this.clickAwares.clear();
    }
}
