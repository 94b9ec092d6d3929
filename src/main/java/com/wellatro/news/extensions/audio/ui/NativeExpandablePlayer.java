/*
 * Hosts a compact audio player that widens an inner player view across its container and shrinks
 * it back. A tap on the inner player toggles between expanding and collapsing through a custom
 * width animation. Each expand arms a 5-second auto-collapse timer, which re-arms itself while
 * user actions keep arriving; it tracks those actions through lastActionTime and extendStartTime.
 * Play, pause, power-off, title and ad clicks all pass through one throttled onClick, which
 * updates button visibility, forwards to a PlayerCallback and posts a PlayStateEvent on the
 * EventBus. bindViews runs from onFinishInflate and must finish before any other method touches
 * the child views, while the EventBus and night-mode registrations follow window attach and
 * detach.
 */
package com.wellatro.news.extensions.audio.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ClickThrottle2;
import unnamed.ColorParser2;
import unnamed.ConnectivityUtil;
import unnamed.DateUtils;
import unnamed.EmptyBaseEvent;
import unnamed.FileCacheUtil;
import unnamed.LogUtil2;
import unnamed.NightModeBroadcasts;
import unnamed.NightModePrefs;
import unnamed.PlayStateEvent;
import unnamed.ScreenUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ToastUtil2;
import unnamed.TransferListener;
import unnamed.XimaPlayerHelper;

public class NativeExpandablePlayer extends YdFrameLayout implements View.OnClickListener {
    public final String tag = NativeExpandablePlayer.class.getSimpleName();

    /**
     * Makes onFinishInflate bind the child views only once; it is cleared after the first call.
     */
    public boolean needsBinding = true;

    public final Context context;

    public YdNetworkImageView adImage;
    public LinearLayout noAdLayout;

    /**
     * Child with id audio_player whose layout width the animations change; it also receives the
     * expand/collapse toggle click.
     */
    public NativeExpandablePlayer innerPlayer;

    public TextView titleView;
    public ImageView playButton;
    public ImageView pauseButton;
    public ImageView stopButton;
    /**
     * Compared with 3 in pausePlayback and 4 in setControlButtonStatus; this class only reads it,
     * so its value is set from outside.
     */
    public int playerStatus;

    /**
     * When true, the expand animation shows the ad image at its start, unless the deadline check
     * hides it.
     */
    public boolean showAfterAnimation;

    /**
     * Fixed folder under the image cache; loadCoverImage joins it with coverFileName.
     */
    public static final String coverDir = FileCacheUtil.getImageDir() + File.separator + "static_image" + File.separator + "expandable_player_cover";
    public String coverFileName;
    public View coverView;

    /**
     * Width the expand animation grows to and the collapse animation shrinks from: the width of
     * noAdLayout's grandparent, or the screen width when there is no grandparent.
     */
    public int expandedWidth;
    /**
     * Width of the inner player before its first expansion, captured on the first toggle; the
     * width animation never goes below it.
     */
    public int collapsedWidth;
    public long extendDeadline;
    /**
     * Time of the latest user action; volatile because the delayed collapse runnable reads it.
     */
    public volatile long lastActionTime;
    public boolean expanded;
    public boolean animating;
    /**
     * True while a postponeCollapse timer is scheduled, so expand does not stack a second timer.
     */
    public volatile boolean delayPending;
    /**
     * Action time the current 5-second window is measured from; an action more than 100 ms later
     * counts as new.
     */
    public volatile long extendStartTime;

    public LinearLayout.LayoutParams buttonParams;

    public View placeholderView;

    public PlayerCallback callback;

    public Animation expandAnimation;
    public Animation collapseAnimation;

    /**
     * Only onFileReady reacts: a finished download reloads the cover image from disk.
     */
    private final TransferListener transferListener = new TransferListener() {
        public void onStart(final String s) {
        }

        public void onProgress(final String s, final long n, final long n2, final float n3) {
        }

        public void onMessage(final String s, final String s2) {
        }

        public void onStop(final String s) {
        }

        public void onFileReady(final String s, final File file) {
            NativeExpandablePlayer.this.loadCoverImage();
        }

        public void onSpeedUpdate(final String s, final long n, final long n2, final float n3) {
        }

        public void onComplete(final String s, final long n, final long n2, final float n3) {
        }
    };
    /**
     * Re-tints the control icons when the night-mode broadcast arrives.
     */
    public final BroadcastReceiver colorChangeReceiver = new BroadcastReceiver() {
        public void onReceive(final Context context, final Intent intent) {
            updateIconColors();
        }
    };
    public final Animation.AnimationListener expandListener = new Animation.AnimationListener() {
        public void onAnimationEnd(final Animation animation) {
            animating = false;
        }

        public void onAnimationRepeat(final Animation animation) {
        }

        public void onAnimationStart(final Animation animation) {
            animating = true;
            if (adImage == null) {
                return;
            }
            // Once the normalized current time passes extendDeadline, the ad image is hidden on
            // that expand; before then it is shown only when showAfterAnimation is set.
            final boolean shouldHideAdImage = DateUtils.normalizeTime(currentTimeMillis()) > extendDeadline;
            if (shouldHideAdImage) {
                adImage.setVisibility(View.GONE);
            } else if (showAfterAnimation) {
                adImage.setVisibility(View.VISIBLE);
                onAdImageShown();
            }
        }
    };
    public final Animation.AnimationListener collapseListener = new Animation.AnimationListener() {
        // The ad image is hidden only after the shrink ends, so it stays in place while the player
        // narrows.
        public void onAnimationEnd(final Animation animation) {
            if (adImage != null) {
                adImage.setVisibility(View.GONE);
            }
        }

        public void onAnimationRepeat(final Animation animation) {
        }

        public void onAnimationStart(final Animation animation) {
        }
    };

    public NativeExpandablePlayer(final Context context) {
        super(context, null);
        this.context = context;
    }

    public NativeExpandablePlayer(final Context context, final AttributeSet set) {
        super(context, set);
        this.context = context;
    }

    public NativeExpandablePlayer(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.context = context;
    }

    /**
     * Builds 40 dp square params on the first call and returns the cached object afterwards;
     * gravity 17 is Gravity.CENTER, and all margins are zero.
     */
    private LinearLayout.LayoutParams getParams() {
        if (this.buttonParams != null) {
            return this.buttonParams;
        }
        (this.buttonParams = new LinearLayout.LayoutParams(ScreenUtil.dpToPx(40.0f), ScreenUtil.dpToPx(40.0f))).gravity = 17;
        this.buttonParams.rightMargin = 0;
        this.buttonParams.bottomMargin = 0;
        this.buttonParams.topMargin = 0;
        this.buttonParams.leftMargin = 0;
        return this.buttonParams;
    }

    public final void collapse() {
        this.startCollapse(500);
    }

    /**
     * Built once and then reused: it captures expandedWidth when created, so a later width change
     * takes effect only when onEventMainThread rebuilds it.
     */
    public final void createCollapseAnimation(final int n) {
        (this.collapseAnimation = new WidthAnimation(this.innerPlayer, this.expandedWidth, false)).setDuration(n);
        this.collapseAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.collapseAnimation.setAnimationListener(this.collapseListener);
    }

    public final void createExpandAnimation() {
        (this.expandAnimation = new WidthAnimation(this.innerPlayer, this.expandedWidth, true)).setDuration(500L);
        this.expandAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
        this.expandAnimation.setAnimationListener(this.expandListener);
    }

    /**
     * The first call measures expandedWidth and builds the expand animation; later calls reuse
     * both until onEventMainThread recreates them.
     */
    public final void expand() {
        if (this.expandAnimation == null) {
            if (this.noAdLayout.getParent() != null) {
                this.expandedWidth = (this.noAdLayout.getParent().getParent() == null) ? ScreenUtil.getScreenWidth() : ((ViewGroup) this.noAdLayout.getParent().getParent()).getWidth();
            } else {
                this.expandedWidth = ScreenUtil.getScreenWidth();
            }
            this.createExpandAnimation();
        }
        this.startAnimation((Animation) this.expandAnimation);
        // Only one collapse timer runs at a time; if one is pending, this action, already stored
        // in lastActionTime, extends it instead.
        if (!this.delayPending) {
            // Starts the window at this action, so the tap that expanded the player does not count
            // as a later action in hasRecentAction.
            this.extendStartTime = this.lastActionTime;
            this.postponeCollapse(5000L);
        }
        this.expanded = true;
    }

    /**
     * expanded is cleared before animating, so a toggle during the shrink expands again; the
     * shared collapse animation takes this call's duration, 100 ms from powerOff and 500 ms
     * otherwise.
     */
    public final void startCollapse(final int n) {
        this.expanded = false;
        if (this.collapseAnimation == null) {
            this.createCollapseAnimation(n);
        }
        this.collapseAnimation.setDuration(n);
        this.startAnimation((Animation) this.collapseAnimation);
    }

    /**
     * Example: with extendStartTime 1000, an action at 1050 does not count, while one at 1200
     * does.
     */
    public final boolean hasRecentAction() {
        return this.lastActionTime > this.extendStartTime + 100L;
    }

    /**
     * Without a network it shows the audio error toast and asks the callback to pause, so playback
     * stops as well as being refused.
     */
    public final boolean canPlay() {
        if (ConnectivityUtil.isNetworkAvailable()) {
            return true;
        }
        ToastUtil.showAudioNetworkErrorToast();
        if (this.callback != null) {
            this.callback.pause();
        }
        return false;
    }

    // Collapses after the delay unless a newer action has extended the display time.
    public final void postponeCollapse(final long n) {
        LogUtil2.debug(this.tag, "sleepTime will be " + n / 1000L);
        this.delayPending = true;
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Example: the window starts at t=0, the user taps at t=3000 and the timer fires
                // at t=5000; the window restarts at 3000, and the next wait is
                // 5000-(5000-3000)=3000 ms, so collapse comes 5 s after the last tap.
                if (NativeExpandablePlayer.this.hasRecentAction()) {
                    LogUtil2.debug(NativeExpandablePlayer.this.tag, "actionAfterExtend, " + (NativeExpandablePlayer.this.currentTimeMillis() - NativeExpandablePlayer.this.lastActionTime) / 1000L);
                    NativeExpandablePlayer.this.extendStartTime = NativeExpandablePlayer.this.lastActionTime;
                    NativeExpandablePlayer.this.postponeCollapse(5000L - (NativeExpandablePlayer.this.currentTimeMillis() - NativeExpandablePlayer.this.lastActionTime));
                } else {
                    // No newer action: collapse over 500 ms if still expanded, then free the slot
                    // so the next expand can start a timer.
                    NativeExpandablePlayer.this.hideWithDelay();
                    NativeExpandablePlayer.this.delayPending = false;
                }
            }
        }, n);
    }

    /**
     * Single time source for action stamps and the timer arithmetic.
     */
    public final long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    public int getPlayerStatus() {
        return this.playerStatus;
    }

    /**
     * Does nothing when already collapsed, so a timer that fires after a manual collapse has no
     * effect.
     */
    public void hideAfter(final int n) {
        if (this.expanded) {
            this.startCollapse(n);
        }
    }

    public void hideWithDelay() {
        this.hideAfter(500);
    }

    /**
     * Needs coverView (an ImageView) and coverFileName; a missing or unreadable file makes
     * decodeFile return null, which leaves the current image in place.
     */
    public void loadCoverImage() {
        if (this.coverView == null) {
            return;
        }
        final Bitmap decodeFile = BitmapFactory.decodeFile(coverDir + File.separator + this.coverFileName);
        if (decodeFile == null) {
            return;
        }
        final Bitmap circleBitmap = toCircleBitmap(decodeFile);
        ((ImageView) this.coverView).setImageBitmap(circleBitmap);
    }

    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.getDefault().register(this);
        NightModeBroadcasts.registerNightModeReceiver(this.context, this.colorChangeReceiver);
    }

    public void onClick(final View view) {
        // Every click handled here clears the report info on the shared player helper first.
        XimaPlayerHelper.getInstance().setReportInfo((XimaPlayerHelper.ReportInfo) null);
        switch (view.getId()) {
            // Fires the title view's click, so an ad tap is handled like a title tap.
            case R.id.ad:
                this.titleView.callOnClick();
                break;
            // Each control posts a PlayStateEvent of (playing, closed): pause (false, false), play
            // (true, false), power off (false, true).
            case R.id.btnCtrlPause:
                this.pausePlayback();
                EventBus.getDefault().post(this.createPlayerEvent(false, false));
                break;
            case R.id.btnCtrlPlay:
                this.startPlayback();
                EventBus.getDefault().post(this.createPlayerEvent(true, false));
                break;
            case R.id.btnPowerOff:
                this.powerOff();
                EventBus.getDefault().post(this.createPlayerEvent(false, true));
                break;
            case R.id.title:
                this.onTitleClick();
                break;
            default:
                break;
        }
    }

    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
        NightModeBroadcasts.unregisterNightModeReceiver(this.context, this.colorChangeReceiver);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final IBaseEvent baseEvent) {
        if (!(baseEvent instanceof EmptyBaseEvent)) {
            return;
        }
        if (this.expanded) {
            this.collapse();
        }
        this.expandedWidth = ScreenUtil.getScreenWidth();
        this.expandedWidth -= (ScreenUtil.dpToPx(0.0f) + ScreenUtil.dpToPx(0.0f));
        this.createExpandAnimation();
        this.initCollapse();
    }

    public void onFinishInflate() {
        super.onFinishInflate();
        if (this.needsBinding) {
            this.bindViews();
        }
        this.needsBinding = false;
    }

    /**
     * Records the action even when nothing else changes; the buttons swap and the callback pauses
     * only when playerStatus is 3.
     */
    public void pausePlayback() {
        this.lastActionTime = this.currentTimeMillis();
        if (playerStatus == 3) {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.VISIBLE);
            if (this.callback != null) {
                this.callback.pause();
            }
        }
    }

    /**
     * When canPlay fails, the buttons stay as they were and the callback receives pause instead of
     * play.
     */
    public void startPlayback() {
        this.lastActionTime = this.currentTimeMillis();
        if (this.canPlay()) {
            playButton.setVisibility(View.GONE);
            pauseButton.setVisibility(View.VISIBLE);
            if (this.callback != null) {
                this.callback.play();
            }
        }
    }

    /**
     * Shrinks over 100 ms, then after the same 100 ms clears the animation and notifies the
     * callback, so the power-off callback follows the collapse.
     */
    public void powerOff() {
        this.lastActionTime = this.currentTimeMillis();
        this.startCollapse(100);
        this.stopButton.postDelayed(() -> {
            NativeExpandablePlayer.this.clearAnimation();
            if (callback != null) {
                callback.onPowerOff();
            }
        }, 100L);
    }

    /**
     * With no callback set, a toast appears instead.
     */
    public final void onTitleClick() {
        this.lastActionTime = this.currentTimeMillis();
        if (this.callback != null) {
            this.callback.onTitleClicked();
            return;
        }
        ToastUtil2.show(getContext(), "title\u70b9\u51fb");
    }

    /**
     * Null is ignored, so once a callback is set it can be replaced but never cleared.
     */
    public void setCallback(final PlayerCallback callback) {
        if (callback != null) {
            this.callback = callback;
        }
    }

    /**
     * Called on every animation frame: above collapsedWidth the title, stop, placeholder and
     * either play (status 4) or pause (any other status) are shown; at or below it, all of them
     * are hidden.
     */
    private void setControlButtonStatus(boolean enable) {
        titleView.setVisibility(enable ? View.VISIBLE : View.GONE);
        if (enable) {
            if (playerStatus == 4) {
                playButton.setVisibility(View.VISIBLE);
                pauseButton.setVisibility(View.GONE);
            } else {
                pauseButton.setVisibility(View.VISIBLE);
                playButton.setVisibility(View.GONE);
            }
        } else {
            pauseButton.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
        }

        stopButton.setVisibility(enable ? View.VISIBLE : View.GONE);
        placeholderView.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPlayVisibility(final int visibility) {
        playButton.setVisibility(visibility);
    }

    /**
     * Output is a square with the source's width as its side: a circle is painted first, and
     * SRC_IN keeps the source only inside it. For example, a 200x300 source gives 200x200 with
     * radius 100, and rows below 200 are dropped.
     */
    public static Bitmap toCircleBitmap(final Bitmap bitmap) {
        int width = bitmap.getWidth();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setAntiAlias(true);
        final Bitmap copy = Bitmap.createBitmap(width, width, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(copy);
        width /= 2;
        canvas.drawCircle((float) width, (float) width, (float) width, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return copy;
    }

    /**
     * All three icons get the same tint: white_bfbfbf in night mode, black_first otherwise.
     */
    public final void updateIconColors() {
        final int color = this.getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_first);
        final int color2 = this.getResources().getColor(NightModePrefs.getInstance().isNightMode() ? R.color.white_bfbfbf : R.color.black_first);
        final int color3 = this.getResources().getColor(!NightModePrefs.getInstance().isNightMode() ? R.color.black_first : R.color.white_bfbfbf);
        this.playButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_play_icon, color));
        this.pauseButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_pause_icon, color2));
        this.stopButton.setImageDrawable(ColorParser2.tintDrawable(R.drawable.fm_player_in_list_stop_icon, color3));
        final StringBuilder sb = new StringBuilder();
        sb.append("setButtonColor:");
        sb.append(NightModePrefs.getInstance().isNightMode());
        System.out.println(sb.toString());
    }

    /**
     * Must run before other methods use the views; the grandparent's width is known only after
     * layout, so a one-shot global layout listener sets expandedWidth and then removes itself.
     */
    public void bindViews() {
        this.noAdLayout = (LinearLayout) this.findViewById(R.id.player_no_ad);
        this.innerPlayer = (NativeExpandablePlayer) this.findViewById(R.id.audio_player);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.playButton = (ImageView) this.findViewById(R.id.btnCtrlPlay);
        this.pauseButton = (ImageView) this.findViewById(R.id.btnCtrlPause);
        this.stopButton = (ImageView) this.findViewById(R.id.btnPowerOff);
        this.adImage = (YdNetworkImageView) this.findViewById(R.id.ad);
        if (this.adImage != null) {
            this.adImage.setStrokeColor(0);
        }
        this.placeholderView = this.findViewById(R.id.placeholder);
        this.innerPlayer.setOnClickListener(new ToggleClickListener());
        this.noAdLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public void onGlobalLayout() {
                if (noAdLayout.getParent() != null) {
                    expandedWidth = ((noAdLayout.getParent().getParent() == null) ? ScreenUtil.getScreenWidth() : ((ViewGroup) noAdLayout.getParent().getParent()).getWidth());
                } else {
                    expandedWidth = ScreenUtil.getScreenWidth();
                }
                // API 16 renamed the removal method; the older name serves earlier versions.
                if (Build.VERSION.SDK_INT >= 16) {
                    noAdLayout.getViewTreeObserver().removeOnGlobalLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                } else {
                    noAdLayout.getViewTreeObserver().removeGlobalOnLayoutListener((ViewTreeObserver.OnGlobalLayoutListener) this);
                }
            }
        });
        this.expandedWidth -= (ScreenUtil.dpToPx(0.0f) + ScreenUtil.dpToPx(0.0f));
        // The five controls all reach onClick through the throttled listener.
        ClickThrottle2.setThrottledClickListener((View) this.pauseButton, this);
        ClickThrottle2.setThrottledClickListener((View) this.playButton, this);
        ClickThrottle2.setThrottledClickListener((View) this.stopButton, this);
        ClickThrottle2.setThrottledClickListener((View) this.titleView, this);
        ClickThrottle2.setThrottledClickListener((View) this.adImage, this);
        this.updateIconColors();
    }

    public final void initCollapse() {
        this.createCollapseAnimation(500);
    }

    public static interface PlayerCallback {
        void onPowerOff();

        void onTitleClicked();

        void pause();

        void play();
    }

    /**
     * clearAnimation stops a running expand or collapse before toggling; the first tap reads
     * collapsedWidth from the inner player while it is still narrow.
     */
    public class ToggleClickListener implements View.OnClickListener {
        public final void onClick(final View view) {
            NativeExpandablePlayer.this.lastActionTime = NativeExpandablePlayer.this.currentTimeMillis();
            NativeExpandablePlayer.this.clearAnimation();
            if (NativeExpandablePlayer.this.collapsedWidth == 0) {
                NativeExpandablePlayer.this.collapsedWidth = NativeExpandablePlayer.this.innerPlayer.getMeasuredWidth();
            }
            if (!NativeExpandablePlayer.this.expanded) {
                NativeExpandablePlayer.this.expand();
            } else {
                NativeExpandablePlayer.this.collapse();
            }
        }
    }

    /**
     * Animates the target's layout width between collapsedWidth and targetWidth, with the
     * direction set by expanding.
     */
    public class WidthAnimation extends Animation {
        public final boolean expanding;
        public final View target;
        public final int targetWidth;

        public WidthAnimation(final View target, final int targetWidth, final boolean expanding) {
            this.target = target;
            this.targetWidth = targetWidth;
            this.expanding = expanding;
        }

        @Override
        public void applyTransformation(final float n, final Transformation transformation) {
            // Example: with targetWidth 1080 and collapsedWidth 120, expanding at t=0.1 gives 108,
            // which clamps to 120 with the controls hidden; at t=0.5 it gives 540, with the
            // controls shown.
            final int n2 = (int) ((this.expanding) ? (this.targetWidth * n) : (this.targetWidth * (1.0f - n)));
            if (n2 > NativeExpandablePlayer.this.collapsedWidth) {
                this.target.getLayoutParams().width = n2;
                NativeExpandablePlayer.this.setControlButtonStatus(true);
            } else {
                this.target.getLayoutParams().width = NativeExpandablePlayer.this.collapsedWidth;
                NativeExpandablePlayer.this.setControlButtonStatus(false);
            }
            this.target.requestLayout();
        }

        public void initialize(final int n, final int n2, final int n3, final int n4) {
            super.initialize(n, n2, n3, n4);
        }

        /**
         * Tells the framework that this animation changes layout bounds.
         */
        public boolean willChangeBounds() {
            return true;
        }
    }

    /**
     * Called from the expand listener when the ad image becomes visible.
     */
    public static void onAdImageShown() {
        noOp();
    }

    public static void noOp() {
    }

    /**
     * Builds the event that onClick posts, carrying the playing and closed flags.
     */
    public final PlayStateEvent createPlayerEvent(final boolean b, final boolean b2) {
        final PlayStateEvent state = new PlayStateEvent();
        state.setPlaying(b);
        state.setClosed(b2);
        return state;
    }
}
