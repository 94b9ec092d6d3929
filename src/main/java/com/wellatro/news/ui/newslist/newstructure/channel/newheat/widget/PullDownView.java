/*
 * Reports through its own touch events whether TwoLevelContainerView may pull: pullEnabled turns
 * on for down and move, turns off for up and cancel, and the view never consumes an event. The
 * container reads it with isPullEnabled during moves and releases, and resets it with
 * setPullEnabled(false).
 */
package com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 根据自身的触摸状态告知下拉容器是否处理下拉手势
 */
public class PullDownView extends FrameLayout implements TwoLevelContainerView.PullListener {
    /**
     * Starts false, so no pull happens until this view has seen a touch.
     */
    public boolean pullEnabled = false;

    public PullDownView(Context context) {
        super(context);
    }

    public PullDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 下拉监听的外部接口，用于判断当前容器是否处理事件
     */
    @Override
    public boolean isPullEnabled() {
        return pullEnabled;
    }

    @Override
    public void setPullEnabled(boolean enabled) {
        pullEnabled = enabled;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Because false is returned for ACTION_DOWN, Android normally sends this view no later
        // events of that gesture; the container's call to setPullEnabled(false) on release is what
        // reliably turns the flag off.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                //按下或移动时允许容器处理下拉，事件本身不消费
                pullEnabled = true;
                return false;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                //抬起或取消时重置
                pullEnabled = false;
                return false;
        }
        return false;
    }
}
