/*
 * Shows a draggable reward icon on top of an activity's content frame. The constructor picks the
 * icon and a campaign tag from whichever campaign is active, and later checks override earlier
 * ones. Creating the view, closing it and tapping it each send a statistics event, and a tap opens
 * a web page or loads a reward node. addToContent attaches the view and registers it on EventBus;
 * removeFromContent undoes both, and so does a FloatViewVisibilityEvent whose visible flag is
 * false. A drag that starts inside the icon's layout goes to ViewDragHelper, which keeps the icon
 * inside bounds and on release slides it to the nearer side edge, one animation frame at a time
 * through SettleRunnable.
 */
package com.wellatro.news.ui.lovereward.rewarddialog;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.newsmain.NewsActivity;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.AppSettings;
import unnamed.ImageLoadListener2;
import unnamed.FirecrackerConfig;
import unnamed.ContextHolder4;
import unnamed.ScreenUtil;
import unnamed.ImageTarget;
import unnamed.TacitManager;
import unnamed.StatisticsEvent;
import unnamed.TacitManager2;
import unnamed.AppDataManager;
import unnamed.FloatViewVisibilityEvent;

public class LoveRewardFloatView extends FrameLayout implements View.OnClickListener {

    /**
     * These bounds limit how far up and down the icon's top can be dragged, and they are fixed
     * when the view is built. For example, on a 2340 px screen at density 3, minTop is 300 and
     * maxTop is 2340 - 324 = 2016.
     */
    private final int minTop = ScreenUtil.dpToPx(100f);
    private final int maxTop = ScreenUtil.getScreenHeight() - ScreenUtil.dpToPx(108f);
    /**
     * This is the starting top margin, at 75% of screen height, so 1755 px on a 2340 px screen,
     * which falls inside the drag bounds above.
     */
    private final int initialTop = (int) (ScreenUtil.getScreenHeight() * 0.75);

    /**
     * This rect is reused on every ACTION_DOWN, so no new Rect is allocated for each touch.
     */
    private final Rect hitRect = new Rect();
    private final ViewDragHelper dragHelper;
    private final View floatLayout;
    private final YdNetworkImageView image;

    /**
     * The flag is set on each ACTION_DOWN and kept for the rest of that gesture. It decides both
     * interception and onTouchEvent, so touches outside the icon pass through this full-screen
     * view.
     */
    private boolean touchInRect;
    private boolean fromPush;
    private int rewardType;
    /**
     * rewardCode serves as the statistics page id. It is 34 for reward type 2, 35 for type 3, and
     * stays 0 for any other type.
     */
    private int rewardCode = 0;
    /**
     * The tag records which campaign supplied the icon. It stays empty when none did, and the
     * close and tap handlers use it to decide what to do.
     */
    private String rewardTag = "";

    public LoveRewardFloatView(@NonNull Context context) {
        this(context, null);
    }

    public LoveRewardFloatView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoveRewardFloatView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflating with attach set to true makes the layout's views children of this frame. The
        // root id set next is what addToContent searches for to avoid adding a second copy.
        LayoutInflater.from(context).inflate(R.layout.love_reward_float_view, this, true);
        setId(R.id.love_reward_float_root);
        floatLayout = findViewById(R.id.layout);
        View close = findViewById(R.id.close);
        close.setOnClickListener(this);
        image = (YdNetworkImageView) findViewById(R.id.image);
        image.setOnClickListener(this);

        String iconUrl = "";
        if (TacitManager.isActive() && TacitManager.isAllowed()) {
            iconUrl = TacitManager.getHoverUrl();
            rewardTag = "love_reward";
        }

        // The checks run in order and each match overwrites the URL and tag. So the red packet
        // wins over firecrackers, and firecrackers win over the tacit reward.
        if (FirecrackerConfig.isActive() && FirecrackerConfig.isAllowed()) {
            iconUrl = FirecrackerConfig.getContentIcon();
            rewardTag = "firecrackers";
        }

        if (AppDataManager.getInstance().isRedPacketOpen()) {
            iconUrl = AppDataManager.getInstance().getRefreshIconUrl();
            rewardTag = "cash_collection_card";
        }

        // With no active campaign the URL stays empty, so no image request is built and the icon
        // gets no campaign image.
        if (!TextUtils.isEmpty(iconUrl)) {
            image.setFallbackUrl2(iconUrl).setLoadFlag(true).setStrokeColor(0)
                    .setRequestOptions(new ImageLoadListener2() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, ImageTarget target, boolean isFirstResource) {
                            // Firecrackers are checked after the tacit reward, so the firecracker
                            // placeholder wins when both are active. A red-packet load failure
                            // sets no placeholder here.
                            if (TacitManager.isActive() && TacitManager.isAllowed()) {
                                image.setPlaceholderResId(R.drawable.reward_float_icon);
                            }


                            if (FirecrackerConfig.isActive() && FirecrackerConfig.isAllowed()) {
                                image.setPlaceholderResId(R.drawable.firecrackers_float_icon);
                            }

                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {


                            if (resource instanceof GifDrawable) {
                                ((GifDrawable) resource).setLoopCount(0);
                            }

                            return false;
                        }
                    }).build();
        }


        // The icon starts pinned to the right edge at initialTop. After that, dragging moves it
        // through ViewDragHelper instead of through these params.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floatLayout.getLayoutParams();
        params.gravity = Gravity.RIGHT | Gravity.TOP;
        params.topMargin = initialTop;
        floatLayout.setLayoutParams(params);

        // dragCallback is declared further down, but field initializers run before this
        // constructor body, so it is already set by the time it is passed here.
        dragHelper = ViewDragHelper.create(this, dragCallback);
    }

    public static LoveRewardFloatView create(Context context, int rewardType, boolean fromPush) {
        return new LoveRewardFloatView(context, rewardType, fromPush);
    }

    public LoveRewardFloatView(@NonNull Context context,  int rewardType, boolean fromPush) {
        // The delegated constructor has already chosen the icon and tag, so rewardType and
        // fromPush do not affect that choice.
        this(context);
        this.rewardType = rewardType;
        if (rewardType == 3) {
            rewardCode = 35;
        } else if (rewardType == 2) {
            rewardCode = 34;
        }
        this.fromPush = fromPush;

        if (fromPush) {
            // Page 34 and card 6556 are used whenever FirecrackerConfig is active, whichever icon
            // is actually shown. Otherwise the page is rewardCode and the card is 6530. A
            // push-started view adds a click_source parameter.
            if (FirecrackerConfig.isActive()) {
                new StatisticsEvent.EventBuilder(2501)
                        .setPageId(34)
                        .setCardId(6556)
                        .addParam("click_source", "from_push")
                        .send();
            } else {
                new StatisticsEvent.EventBuilder(2501)
                        .setPageId(rewardCode)
                        .setCardId(6530)
                        .addParam("click_source", "from_push")
                        .send();
            }
        } else {
            if (FirecrackerConfig.isActive()) {
                new StatisticsEvent.EventBuilder(2501)
                        .setPageId(34)
                        .setCardId(6556)
                        .send();
            } else {
                new StatisticsEvent.EventBuilder(2501)
                        .setPageId(rewardCode)
                        .setCardId(6530)
                        .send();
            }
        }
    }

    /**
     * The context must be an Activity, because getContentFrame casts it. When a view with the root
     * id is already present, the method returns before registering, so a second instance never
     * subscribes.
     */
    public void addToContent() {
        if (getContentFrame(getContext()).findViewById(R.id.love_reward_float_root)!= null) {
            return;
        }
        getContentFrame(getContext()).addView(this, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        EventBus.getDefault().register(this);
    }

    /**
     * Removal and EventBus unregistration always happen together, so a view that has been removed
     * receives no more visibility events.
     */
    public void removeFromContent() {
        getContentFrame(getContext()).removeView(this);
        EventBus.getDefault().unregister(this);
    }

    public static FrameLayout getContentFrame(Context context) {
        // This throws ClassCastException when the context is not an Activity.
        return (FrameLayout) ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.close:

                if (FirecrackerConfig.isActive()) {
                    if (fromPush) {
                        new StatisticsEvent.EventBuilder(2502)
                                .setPageId(34)
                                .setCardId(6556)
                                .addParam("button", "closewindows")
                                .addParam("click_source", "from_push")
                                .send();


                    } else {
                        new StatisticsEvent.EventBuilder(2502)
                                .setPageId(34)
                                .setCardId(6556)
                                .addParam("button", "closewindows")
                                .send();
                    }
                } else {
                    new StatisticsEvent.EventBuilder(2502)
                            .setPageId(rewardCode)
                            .setCardId(6530)
                            .addParam("button", "closewindows")
                            .send();
                }

                // Type 3 always records a profile close. Type 2 records a close for the campaign
                // that matches the tag. A red-packet tag records nothing in this step.
                if(rewardType == 3) {
                    TacitManager.recordProfileFloatingViewClosed();
                } else if (rewardType == 2) {
                    if (TextUtils.equals("love_reward", rewardTag)) {
                        TacitManager.recordNewsFloatingViewClosed();
                    } else if (TextUtils.equals("firecrackers", rewardTag)) {
                        FirecrackerConfig.recordCloseNewsFloatingView();
                    }
                }

                if (AppDataManager.getInstance().isRedPacketOpen()) {
                    // The close is stored as a day of the year, from 1 to 366; a close on 1
                    // February, for example, stores 32.
                    AppSettings.getInstance().setCashCardClosedDay(Calendar.getInstance().get(Calendar.DAY_OF_YEAR));
                    new StatisticsEvent.EventBuilder(2502)
                            .setPageId(34)
                            .setCardId(6569)
                            .addParam("activity_code", "SXJ")
                            .setAction("close")
                            .send();
                }

                removeFromContent();
                break;

            case R.id.image:
                // The page follows the icon chosen in the constructor; only when neither the
                // firecracker nor the red packet icon is shown is the tacit reward node loaded.
                if (TextUtils.equals("firecrackers", rewardTag)) {
                    // The web page is launched, and the view stays attached after the tap. The
                    // same holds in the other two branches.
                    HipuWebViewActivity.WebViewIntentBuilder builder =
                            new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(FirecrackerConfig.getFirePageUrl());
                    builder.setToolbarType("top");
                    builder.setTitle("");
                    HipuWebViewActivity.launch(builder);

                    if (fromPush) {
                        new StatisticsEvent.EventBuilder(2502)
                                .setPageId(34)
                                .setCardId(6556)
                                .addParam("click_source", "from_push")
                                .addParam("button", "firecracker")
                                .send();
                    } else {
                        new StatisticsEvent.EventBuilder(2502)
                                .setPageId(34)
                                .setCardId(6556)
                                .addParam("button", "firecracker")
                                .send();
                    }
                } else if (AppDataManager.getInstance().isRedPacketOpen()) {
                    HipuWebViewActivity.WebViewIntentBuilder builder =
                            new HipuWebViewActivity.WebViewIntentBuilder(getContext());
                    builder.setUrl(AppDataManager.getInstance().getRedPacketPageUrl(false));
                    builder.setToolbarType("fullscreen");
                    builder.setBackBtnVisible(true);
                    builder.setTitle("");
                    HipuWebViewActivity.launch(builder);
                    new StatisticsEvent.EventBuilder(2502)
                            .setPageId(34)
                            .setCardId(6569)
                            .addParam("activity_code", "SXJ")
                            .setAction("open")
                            .send();
                } else {
                    if (fromPush) {
                        new StatisticsEvent.EventBuilder(2502)
                                .setPageId(rewardCode)
                                .setCardId(6530)
                                .addParam("click_source", "from_push")
                                .send();
                    } else {
                        new StatisticsEvent.EventBuilder(2502)
                                .setPageId(rewardCode)
                                .setCardId(6530)
                                .send();
                    }

                    // Only this fallback branch uses rewardType: it passes it to the node loader
                    // and sends rewardCode as the page id.
                    TacitManager2.getInstance().loadNode(getContext(), rewardType);
                }

                break;
            default:
                break;
        }
    }

    /**
     * The event is delivered on the main thread, so the view can be removed from the hierarchy
     * safely. It only arrives between addToContent and removeFromContent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FloatViewVisibilityEvent event) {
        if (!event.visible) {
            removeFromContent();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {

            // The hit rect follows the icon's current left and top, which the drag helper changes.
            // So after a drag, the test uses the icon's new position.
            floatLayout.getHitRect(hitRect);

            if (hitRect.contains((int) ev.getX(), (int) ev.getY())) {
                touchInRect = true;
            } else {
                touchInRect = false;
            }
        }


        if (touchInRect) {
            // The helper only intercepts once the movement passes the touch slop. Before that, the
            // close button and the image still receive their clicks.
            return dragHelper.shouldInterceptTouchEvent(ev);
        }

        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        if (touchInRect) {
            dragHelper.processTouchEvent(ev);
            // Returning true keeps the rest of the gesture coming to this view, so the helper sees
            // the moves and the release.
            return true;
        }

        return false;
    }

    /**
     * The runnable reposts itself on every animation frame while continueSettling reports that
     * motion remains, and stops once the icon has settled.
     */
    private class SettleRunnable implements Runnable {

        @Override
        public void run() {
            if (dragHelper.continueSettling(true)) {
                ViewCompat.postOnAnimation(floatLayout, this);
            }
        }
    }

    private final ViewDragHelper.Callback dragCallback = new ViewDragHelper.Callback() {

        // The slop is read when the callback is created, from whatever ContextHolder4 returns at
        // that moment.
        private final int touchSlop = ViewConfiguration.get(ContextHolder4.getCurrentContext()).getScaledTouchSlop();

        // A value of 0 means maxLeft has not been computed yet. It is filled in on the first
        // horizontal clamp, once the icon has a measured width.
        private int maxLeft;

        @Override
        public boolean tryCaptureView(@NonNull View child, int pointerId) {
            // Only the icon's layout can be captured, so the helper never moves any other child.
            return child == floatLayout;
        }

        @Override
        public int getViewHorizontalDragRange(@NonNull View child) {
            // A non-zero range on each axis lets the helper start a drag horizontally or
            // vertically. The value only has to be positive.
            return touchSlop;
        }

        @Override
        public int getViewVerticalDragRange(@NonNull View child) {
            return touchSlop;
        }

        @Override
        public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {

            // The activity's slide-left gesture is turned off while the icon is being dragged, so
            // the drag does not also trigger that gesture. onViewReleased turns it back on.
            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(false);
            }

            //make sure we only need to init maxLeft once
            if (maxLeft == 0) {
                // For example, a 1080 px screen with a 180 px icon gives maxLeft = 900. If the
                // icon were as wide as the screen, the result would be 0 and would be computed
                // again on each call.
                maxLeft = ScreenUtil.getScreenWidth() - floatLayout.getWidth();
            }
            // The left edge is clamped to between 0 and maxLeft, so the icon never goes past
            // either side of the screen.
            if (left < 0) {
                left = 0;
            }
            return left <= maxLeft ? left : maxLeft;
        }

        @Override
        public int clampViewPositionVertical(@NonNull View child, int top, int dy) {
            // The top edge is clamped to between minTop and maxTop.
            if (top < minTop) {
                top = minTop;
            }
            return top > maxTop ? maxTop : top;
        }

        @Override
        public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {

            if (getContext() instanceof NewsActivity) {
                ((NewsActivity) getContext()).setSlideLeftGestureEnable(true);
            }

            if (releasedChild == floatLayout) {
                int left = floatLayout.getLeft();
                //depend on half view width to decide stick right / left
                boolean shouldStickLeft = left < ScreenUtil.getScreenWidth() - floatLayout.getWidth() >> 1;
                int finalLeft = shouldStickLeft ? 0 : ScreenUtil.getScreenWidth() - floatLayout.getWidth();
                // The top is kept, so only the horizontal position animates. The settle runnable
                // is posted only when the helper reports that there is still distance to cover.
                if (dragHelper.smoothSlideViewTo(releasedChild, finalLeft, releasedChild.getTop())) {
                    ViewCompat.postOnAnimation(releasedChild, new SettleRunnable());
                }
            }
        }

    };
}
