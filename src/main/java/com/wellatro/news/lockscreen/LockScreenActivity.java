/*
 * Shows a full-screen page over the lock screen with the date, a clock and a feed view, and
 * dismisses it when the user swipes up. launchActivity first reads a stored JSON record to decide
 * whether the page should appear at all. onCreate then sets up the transparent window, the lock
 * flags, the layout, the widgets and the feed, in that order. Touches on the lower container drive
 * the upper container: ACTION_DOWN stores mStartY, moves shift the upper part upward, and a
 * release or a fast upward fling either finishes the activity or animates the part back. The page
 * finishes itself in onStop, so each launch is shown only once.
 */
package com.wellatro.news.lockscreen;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextClock;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.lockscreen.feed.presentation.LockScreenFeedFragment;
import com.wellatro.news.lockscreen.response.LockScreenLocalBean;
import com.wellatro.news.lockscreen.view.LockScreenView;
import com.wellatro.news.ui.BaseActivity;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.AnalyticsReporter;
import unnamed.ContextHolder4;
import unnamed.DateUtils;
import unnamed.LogUtils3;
import unnamed.ScreenLockHelper;
import unnamed.ScreenUtil;
import unnamed.StatisticsEvent;
import unnamed.StatusBarHelper;
import unnamed.SystemBarUtil2;

public class LockScreenActivity extends BaseActivity implements View.OnTouchListener {
    public static final String TAG = LockScreenActivity.class.getSimpleName();
    /**
     * Captured once when the activity is created, so the date text shows the day of creation
     * rather than a live date.
     */
    public Calendar calendar = GregorianCalendar.getInstance();
    public SimpleDateFormat mWeekFormat = new SimpleDateFormat("EEEE", Locale.getDefault());
    /**
     * Month and day pattern with literal characters between the fields; updateTimeUI joins it with
     * the weekday name.
     */
    public SimpleDateFormat mMonthFormat = new SimpleDateFormat("MM\u6708dd\u65e5", Locale.getDefault());
    /**
     * Minimum upward raw-Y travel in pixels for a fling to count as an unlock: a fling from 1500
     * to 1000 travels 500 and passes.
     */
    public static final int FLYING_DISTANCE = 400; // 惯性判断移动距离
    public FrameLayout mFragContainer;
    public View mUnderContainer, mUpperContainer;
    public TextView mDateTv;
    public TextClock mClockTv;
    public GestureDetector flingDetector;
    public GestureDetector.SimpleOnGestureListener flingListener;
    /**
     * Y of the last ACTION_DOWN in the lower container; moves and the release measure their
     * distance from it.
     */
    public float mStartY;
    public LockScreenView lockScreenView;

    /**
     * Returns early when the stored record says to skip, and logs and swallows any exception,
     * including a JSON parse failure, so callers never see an error.
     */
    public static void launchActivity(final Context context) {
        try {
            LockScreenLocalBean lockScreenLocalBean = null;
            //如果是消耗型，且未到显示间隔时间，直接返回，不锁屏
            if (TextUtils.isEmpty(AppSettings.getInstance().getLockScreenLocalJson())) {
                // With no stored JSON a fresh bean is used, so both checks below run against its
                // default values.
                lockScreenLocalBean = new LockScreenLocalBean();
            } else {
                lockScreenLocalBean = JSON.parseObject(AppSettings.getInstance().getLockScreenLocalJson(), LockScreenLocalBean.class);
            }
            // The interval is in minutes and is converted to milliseconds: a 30-minute interval
            // blocks launches for 1,800,000 ms after the recorded lock screen time.
            if (lockScreenLocalBean.isConsumption() && (System.currentTimeMillis() - lockScreenLocalBean.getLockScreenTime() < lockScreenLocalBean.getShowInterval() * 60 * 1000)) {
                return;
            } else if (TextUtils.equals(DateUtils.getDayString(System.currentTimeMillis()), lockScreenLocalBean.getLockScreenDay()) && lockScreenLocalBean.isComplete()) {
                // Second skip case: the record's day equals today's day string and the record is
                // marked complete.
                return;
            }

            final Intent intent = new Intent(context, LockScreenActivity.class);
            // NEW_TASK lets the page start from a non-activity context; EXCLUDE_FROM_RECENTS keeps
            // it out of the recents list.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            // The intent is built with the passed context but is started through ContextHolder4's
            // current context.
            ContextHolder4.getCurrentContext().startActivity(intent);
        } catch (Exception e) {
            LogUtils3.logException(e);
        }
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    public void onCreate(Bundle savedInstanceState) {
        // Window transparency and the exit transition are set before super.onCreate.
        // initLockParams then adds the show-when-locked flag before the layout is inflated.
        updateWindow();
        overridePendingTransition(0, R.anim.fade_out);
        super.onCreate(savedInstanceState);

        initLockParams();

        setContentView(R.layout.activity_lockscreen);
        getToolBarContainer().setVisibility(View.GONE);

        // initWidget must run before initData, because initData writes to mDateTv and adds to
        // mFragContainer, and both are looked up here.
        initWidget();
        initData();
    }

    private void initData() {
        updateTimeUI();
        initLockFeedView();
    }

    private void initLockFeedFragment() {
        Channel channel = new Channel();
        channel.apiUrl = "/channel/news-list-for-best-channel";
        ChannelData.ChannelDataBuilder builder = ChannelData.newBuilder();
        builder.setChannel(channel);
        builder.setGroupFromId(AppConfig.getInstance().currentCityId);

        getSupportFragmentManager().beginTransaction().replace(R.id.lock_feed_container,
                LockScreenFeedFragment.newInstance(builder.build())).commitAllowingStateLoss();
    }

    private void initLockFeedView() {
        // The container is cleared before adding, so calling this again leaves one feed view
        // instead of stacking them.
        mFragContainer.removeAllViews();
        lockScreenView = new LockScreenView(this);
        mFragContainer.addView(lockScreenView.view);
    }

    private void initWidget() {
        mFragContainer = findViewById(R.id.lock_feed_container);
        mClockTv = findViewById(R.id.text_clock);
        mUnderContainer = findViewById(R.id.under_container);
        mUpperContainer = findViewById(R.id.upper_container);

        int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(getWindow());
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mUpperContainer.getLayoutParams();
        // The window draws under the status bar, so the bar's height is added to the upper
        // container's margin: a 24 px margin and a 72 px bar give 96 px.
        layoutParams.topMargin += statusBarHeight;
        mUpperContainer.setLayoutParams(layoutParams);

        mDateTv = findViewById(R.id.text_date);

        flingListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Raw Y falls as the finger moves up, so a positive difference is upward travel.
                // Returning true makes onTouchInUnderContainer finish the page.
                if ((e1.getRawY() - e2.getRawY()) > FLYING_DISTANCE) {// 惯性向上滑动， 直接解锁
                    return true;
                }

                return super.onFling(e1, e2, velocityX, velocityY);
            }
        };
        flingDetector = new GestureDetector(this, flingListener);

        // Only the lower container listens for touches; onTouch routes its events by view id.
        mUnderContainer.setOnTouchListener(this);
    }

    private void updateWindow() {
        SystemBarUtil2.setWindowTransparent(getWindow());
        SystemBarUtil2.setTranslucentStatusBar(this);
    }

    private void initLockParams() {
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        ScreenLockHelper.apply(this);
    }

    private void updateTimeUI() {
        // Both parts are formatted from the calendar captured at creation, with the month-day text
        // first, then a space, then the weekday.
        mDateTv.setText(mMonthFormat.format(calendar.getTime())+" "+mWeekFormat.format(calendar.getTime()));
    }

    @Override
    public void finish() {
        super.finish();
        // The fade-out is applied after super.finish, so it covers every way the page closes:
        // swipe, fling and onStop.
        overridePendingTransition(0, R.anim.fade_out);
    }

    @Override
    public void onStart() {
        super.onStart();
        // One-shot listener that removes itself after its first callback. It sends the exposure
        // event 2301 at position 162 and the lockScreenPage expose pair only if that first
        // callback is a focus gain.
        mClockTv.getViewTreeObserver().addOnWindowFocusChangeListener(new ViewTreeObserver.OnWindowFocusChangeListener() {
            @Override
            public void onWindowFocusChanged(boolean hasFocus) {
                LogUtils3.verbose(TAG, "view onWindowFocusChanged " + hasFocus);
                if (hasFocus) {
                    StatisticsEvent.EventBuilder eventBuilder = new  StatisticsEvent.EventBuilder(2301);
                    eventBuilder.setPosition(162);
                    eventBuilder.send();
                    AnalyticsReporter.reportEventWithPair(null, "lockScreenPage", "expose", "true");
                }
                mClockTv.getViewTreeObserver().removeOnWindowFocusChangeListener(this);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground ends the page, so it is never resumed later.
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            // The transparent window settings are reapplied on every focus gain.
            updateWindow();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final int eventKeyCode = event.getKeyCode();
        // Back and menu are consumed so they cannot close the page; other keys go to the base
        // class.
        if (eventKeyCode == KeyEvent.KEYCODE_BACK || eventKeyCode == KeyEvent.KEYCODE_MENU) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean setStatusBarTransparentBaseOnBaseActivity() {
        // Returning false keeps the base activity out of status bar handling; updateWindow does
        // that work here.
        return false;
    }

    @Override
    public boolean allowSwipeBack() {
        // Swipe-back is off, so the page can only be dismissed through the upward gestures handled
        // below.
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only under_container events are handled; any other view gets false, so the event is not
        // consumed.
        switch (v.getId()) {
            case R.id.under_container: {
                return onTouchInUnderContainer(event);
            }
            default:
            break;
        }
        return false;
    }

    private boolean onTouchInUnderContainer(MotionEvent event) {
        // Only single-pointer events reach the fling detector. When it reports an upward fling
        // past FLYING_DISTANCE the page finishes, but the switch below still runs for that same
        // event.
        if (event.getPointerCount() == 1) {
            if (flingDetector.onTouchEvent(event)) { // 惯性滑动
                finish();
            }
        }

        // getAction is not masked, so multi-touch pointer actions fall through to the default
        // branch.
        final int action = event.getAction();
        final float moveYAtY = event.getY();

        switch (action) {
            case MotionEvent.ACTION_DOWN:
                mStartY = moveYAtY;
                onAnimationEnd();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                doTriggerEvent(moveYAtY);
                break;
            case MotionEvent.ACTION_MOVE:
                handleMoveEvent(moveYAtY);
                break;
            default:
                break;
        }

        // Returning true for every event keeps the MOVE and UP events that follow a DOWN arriving
        // here.
        return true;
    }

    private void handleMoveEvent(float moveYAtY) {
        // Negative values mean the finger is above the start point: a start of 800 and a current Y
        // of 600 give -200.
        final float currentTranslationY = moveYAtY - mStartY;

        // only upward drags move the upper container
        if (!(currentTranslationY > 0)) {
            // A zero offset is applied too; a position below the start leaves the last upward
            // offset in place.
            mUpperContainer.setTranslationY(currentTranslationY);
        }
    }

    private void onAnimationEnd() {
    }

    private void doTriggerEvent(final float moveYAtY) {
        final float moveDis = moveYAtY - mStartY;
        // Unlocking needs an upward drag of more than 40% of the screen height. On a 2000 px
        // screen the threshold is 800, so a drag from 1800 to 900 (900) unlocks, while 1800 to
        // 1100 (700) springs back.
        if (-moveDis > ScreenUtil.getScreenHeight()*0.4) {
            moveView(ScreenUtil.getScreenHeight() - mUpperContainer.getBottom(), true);
        } else {
            moveView(0f, false);
        }
    }

    private void moveView(final float moveDis, final boolean isUnLock) {
        // The unlock path does not animate: it calls reMoveData on the feed view and finishes, and
        // the fade-out transition plays.
        if (isUnLock) {
            lockScreenView.reMoveData();
            finish();
        } else {
            // Animates the upper container's translation to the given value, 0 on this path, over
            // 200 ms.
            ObjectAnimator anim = ObjectAnimator.ofFloat(mUpperContainer, "translationY", moveDis);
            anim.setDuration(200);
            anim.start();
        }
    }
}
