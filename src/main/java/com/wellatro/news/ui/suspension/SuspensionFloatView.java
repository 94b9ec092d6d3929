/*
 * Shows a reward countdown ball whose look comes from one of two layouts, chosen by a boolean
 * styled attribute. A CountDownProgressBar runs rounds of the count; when a round ends, a one-shot
 * gold GIF plays and a main-thread Handler adds 30 seconds to elapsedTime and starts the next
 * round, until currentMaxTime is reached. EventBus events, received only while the view is
 * attached, start or stop counting through RedEnvelopeManager, which calls back through the
 * ProgressListener2 methods addListener, cancel and getProgress. Clicking the ball opens a web
 * page and sends a statistics event. The close button collapses the ball into a small image, and
 * that hidden state is saved in AppSettings.
 */
package com.wellatro.news.ui.suspension;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.excitationv2.manager.RedEnvelopeManager;
import com.wellatro.news.ui.content.HipuWebViewActivity;
import com.wellatro.news.ui.navibar.NavibarHomeActivity;
import com.wellatro.news.ui.navibar.homebottom.BottomTabType;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdLinearLayout;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.InstalledAppScanner;
import unnamed.EventPayloadHolder;
import unnamed.StatusInfo;
import unnamed.UserDataStore;
import unnamed.AppSettings;
import unnamed.BaseEvent2;
import unnamed.AppEventRegistry;
import unnamed.ScreenUtil;
import unnamed.BottomTabHolder;
import unnamed.StatisticsEvent;
import unnamed.ResourceUtil;
import unnamed.LogUtils3;
import unnamed.ToastHelper;
import unnamed.ToggleEvent2;
import unnamed.AppDataManager;
import unnamed.ProgressListener2;
import unnamed.Counter;

/**
 * 红包倒计时悬浮球
 */
public class SuspensionFloatView extends YdFrameLayout implements ProgressListener2 {

    /**
     * Together with hideImg and the two gold toast fields, this is found only when the big layout
     * is inflated, so in small style these fields stay null and the methods that touch them check
     * for null first.
     */
    private YdFrameLayout floatMainLayout;
    private ImageView hideImg;
    private ImageView floatImg;
    private ImageView floatGif;

    private CountDownProgressBar countBar;
    private TextView floatText;
    public View tipView;
    public PopupWindow tipPopup;
    /**
     * Page value that the click handler passes to reportExposure; set through setDotPage.
     */
    private int dotPage;
    /**
     * Milliseconds counted in whole 30-second rounds: handler message 0 adds 30000 each time a
     * round finishes, and cancel resets it to 0.
     */
    private int elapsedTime = 0;
    private ValueAnimator scaleAnimator;

    private ImageView closeButton;

    /**
     * Base cap. setMaxTime changes it, but the cap that setDuration checks is currentMaxTime,
     * which only picks up this value in the next cancel().
     */
    private int maxTime = 90 * 1000;//默认最大时长为90秒

    private int currentMaxTime = maxTime;

    /**
     * Compared with the current bottom tab value and with "treat_video_play" to decide which
     * events this ball reacts to.
     */
    public String treatType = "";

    /**
     * Read once in the constructor before initViews, so only the XML attribute decides which
     * layout is inflated.
     */
    private boolean smallStyle;

    private YdLinearLayout outGoldToastLayout;
    private TextView outGoldToastText ;


    public SuspensionFloatView(Context context) {
        this(context, null);
    }

    public SuspensionFloatView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuspensionFloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Only the attribute at styleable index 0 is handled; any other index the array reports
        // falls through the switch and is ignored.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, com.wellatro.news.R.styleable.SuspensionFloatView, defStyleAttr, 0);
        int n = ta.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = ta.getIndex(i);

            switch (attr) {
                case 0:
                    // 获取样式类型，大球小球
                    smallStyle = ta.getBoolean(attr, false);
                    break;
            }
        }

        // Must run after the attribute loop, because initViews picks the layout from smallStyle.
        initViews();
    }

    /**
     * Returns 0 when countBar was not found, whereas getProgress reads countBar without that
     * check.
     */
    public int getCurrentTime() {
        // 获取当前时长
        return countBar != null ? countBar.getCurrentValue() : 0;
    }

    private void initViews() {
        if (smallStyle) {
            LayoutInflater.from(getContext()).inflate(R.layout.float_view, this);
        } else {
            LayoutInflater.from(getContext()).inflate(R.layout.float_view_big, this);
            floatMainLayout = findViewById(R.id.float_main_layout);
            outGoldToastLayout = findViewById(R.id.out_gold_toast_layout);
            outGoldToastText = findViewById(R.id.out_gold_toast_text);

            hideImg = findViewById(R.id.hide_img);
            hideImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showMainLayout();
                    // Saving false lets refreshDisplayState show the full ball again the next time
                    // such a view is built.
                    AppSettings.getInstance().setFloatViewHidden(false);
                }
            });
        }
        floatImg = findViewById(R.id.float_img);
        floatGif = findViewById(R.id.float_gif);

        countBar = findViewById(R.id.mCountBar);
        floatText = findViewById(R.id.float_text);

        // In receive-cash mode the label shows a fixed string instead of a coin count; setDuration
        // and the BaseEvent2 branch repeat this same check.
        if (UserDataStore.getInstance().getAccount().isReceiveCashEnabled()) {
            floatText.setVisibility(VISIBLE);
            floatText.setText(R.string.receive_cash);
        } else {
            floatText.setVisibility(GONE);
        }

        closeButton = findViewById(R.id.close);
        closeButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showHideButton();
                AppSettings.getInstance().setFloatViewHidden(true);
            }
        });
        floatGif.setOnClickListener(contentClickListener);
        floatImg.setOnClickListener(contentClickListener);

        // Applies the saved hidden flag, so a view created after the user collapsed the ball
        // starts collapsed.
        refreshDisplayState();
    }

    /**
     * 获得当前时间
     */
    @Override
    public int getProgress() {
        return countBar.getCurrentValue();
    }

    /**
     * 开始倒计时
     */
    public void setDuration(int progress, int newMaxValue) {
        // Stops at once when the whole cap is used. In receive-cash mode it only refreshes the
        // label and never starts the bar. Otherwise it starts the bar and passes it progress,
        // newMaxValue and isNearlyFinished(). Example with a cap of 90000: the first round runs at
        // elapsedTime 0, later rounds run at 30000 and 60000, and at 90000 the bar is stopped, so
        // three rounds run in all.
        LogUtils3.debug("floatview8", "setDuration total time" + elapsedTime + "maxTime=" + maxTime + "  currentMaxTime=" + currentMaxTime);
        if (elapsedTime >= currentMaxTime) {
            countBar.stop();
            return;
        }
        if (UserDataStore.getInstance().getAccount().isReceiveCashEnabled()) {
            floatText.setVisibility(VISIBLE);
            floatText.setText(R.string.receive_cash);
        } else {
            floatText.setVisibility(GONE);
            countBar.start();
            countBar.setDuration(isNearlyFinished(), progress, newMaxValue, new CountDownProgressBar.OnCountDownListener() {
                @Override
                public void onProgressReport() {
                    // When the bar reports progress, this view is registered with the manager
                    // again, with 30000 as the round length.
                    RedEnvelopeManager.Companion.getInstance().attachListener(getContext(), 30000, SuspensionFloatView.this);
                }

                @Override
                public void onFinish() {
                    loadGoldGif();
                }
            });
        }
    }

    private boolean isNearlyFinished() {
        // True when less than 200 ms of the cap remain, e.g. cap 90000 and elapsedTime 89900 gives
        // 100, so true.
        return currentMaxTime - elapsedTime < 200;
    }

    public void setSuspensionTouchListener(OnTouchListener listener) {
        floatImg.setOnTouchListener(listener);
    }

    @Override
    public void cancel() {
        // The new cap adds the manager's progress to the base, e.g. maxTime 90000 plus a reported
        // 15000 gives 105000; rounds then run at elapsedTime 0, 30000, 60000 and 90000, and the
        // check stops the bar at 120000.
        elapsedTime = 0;
        currentMaxTime = maxTime + RedEnvelopeManager.Companion.getInstance().getProgress();
        LogUtils3.debug("floatview8", "maxTime=" + maxTime + "  currentMaxTime=" + currentMaxTime);
    }

    /**
     * 加载完成后设置悬浮球最后的金币效果,然后停止从头开始下一轮倒计时
     */
    public void loadGoldGif() {
        // The bar is stopped before any check, so a finished round does not keep running while the
        // GIF loads.
        countBar.stop();
        RequestOptions options = new RequestOptions().skipMemoryCache(true);
        if (getContext() == null) {
            return;
        }
        try {
            // Skipping the memory cache makes Glide decode the GIF again on each finish instead of
            // reusing a cached drawable.
            Glide.with(getContext()).asGif().apply(options).load(smallStyle ? R.drawable.gold_down_small : R.drawable.gold_down_big).listener(new RequestListener<GifDrawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {

                    if (resource instanceof GifDrawable) {
                        // One loop, so the coin drop plays a single time before message 3 brings
                        // the static image back.
                        resource.setLoopCount(1);
                    }
                    floatGif.setVisibility(View.VISIBLE);
                    floatImg.setVisibility(View.GONE);
                    // Message 0 after 100 ms starts the next round; message 3 after 1230 ms swaps
                    // floatGif back to floatImg. Returning false lets Glide still put the drawable
                    // into floatGif.
                    Message message = Message.obtain();
                    message.what = 0;
                    handler.sendMessageDelayed(message, 100);
                    Message message1 = Message.obtain();
                    message1.what = 3;
                    handler.sendMessageDelayed(message1, 1230);
                    return false;
                }
            }).into(floatGif);
        } catch (Exception e) {

        }
    }


    /**
     * Runs on the main looper, so each delayed step touches the views on the UI thread. The what
     * codes are: 0 for the next round, 1 to hide the toast and label, 2 to dismiss the tip popup
     * and 3 to swap the GIF back to the static image.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Counts the finished round, restarts with progress 0 and a 30000 round
                    // length, then has the manager deliver anything pending through a weak
                    // reference to this view.
                    elapsedTime = elapsedTime + 30 * 1000;
                    setDuration(0, 30000);
                    RedEnvelopeManager.Companion.getInstance().deliverPending(new WeakReference<ProgressListener2>(SuspensionFloatView.this));
                    break;
                case 1:
                    // The toast layout exists only in the big layout.
                    if (outGoldToastLayout != null) {
                        outGoldToastLayout.setVisibility(GONE);
                    }
                    if (floatText != null) {
                        floatText.setVisibility(GONE);
                    }
                    break;
                case 2:
                    dismissTipPopup();
                    break;
                case 3:
                    floatImg.setVisibility(View.VISIBLE);
                    floatGif.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * 隐藏悬浮球外面的关闭按钮
     */
    public void hideCloseButton() {
        closeButton.setVisibility(View.GONE);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registration is tied to the window, so a detached ball receives no events.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The bar is released before the view leaves the window and stops receiving events.
        countBar.release();
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public void dismissTipPopup() {
        try {
            if (tipPopup != null) {
                tipPopup.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Clearing the field in finally, even when dismiss throws, makes the next showTipPopup
            // inflate a new popup.
            tipPopup = null;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // Hidden or gone balls ignore every event type.
        if (getVisibility() != VISIBLE) {
            return;
        }
        if (event instanceof EventPayloadHolder) {
            Context context = getContext();
            LogUtils3.warn("floatview", "getcontent()=" + context);
            StatusInfo info = ((EventPayloadHolder) event).getPayload();
            LogUtils3.warn("floatview", "event=" + info.toString());
            // A video event while the manager is paused saves progress, stops the bar and skips
            // both the stop and start passes below.
            if (isTreatVideoEvent(info) && RedEnvelopeManager.Companion.getInstance().isPaused()) {
                RedEnvelopeManager.Companion.getInstance().saveProgressOnStop(getContext(), this);
                countBar.stop();
                return;
            }
            // Stop pass: acts for this view's own context or for a video event; on the home
            // activity only when the current tab equals treatType. stopCountDown acts only on
            // status 2.
            if (isSameContext(info) || isTreatVideoEvent(info)) {
                if (info.getContext() instanceof NavibarHomeActivity) {
                    if (TextUtils.equals(BottomTabHolder.INSTANCE.getCurrentTab().getValue(), treatType)) {
                        LogUtils3.warn("floatview21", "position");
                        stopCountDown(info);
                    }
                } else {
                    stopCountDown(info);
                }
            }

            Activity activity = AppEventRegistry.getInstance().getCurrentActivity();
            LogUtils3.debug("floatview21", "activity=" + activity + info.getPosition() + "status" + info.getStatus() + "context=" + context);
            // Start pass: besides a matching context, it also needs this view's context to be the
            // current activity, unless the event is a video event. onRedEnvelopeStart acts only on
            // status 1, so one event can pass both checks but only the pass matching its status
            // does anything.
            if ((isSameContext(info) && getContext() == activity) || isTreatVideoEvent(info)) {
                if (info.getContext() instanceof NavibarHomeActivity) {
                    if (TextUtils.equals(BottomTabHolder.INSTANCE.getCurrentTab().getValue(), treatType)) {
                        LogUtils3.warn("floatview21", "position");
                        onRedEnvelopeStart(info);
                    }
                } else {
                    LogUtils3.debug("floatview21", "newsActivity" + info.toString());
                    onRedEnvelopeStart(info);
                }
            }
        } else if (event instanceof BaseEvent2) {
            Activity activity = AppEventRegistry.getInstance().getCurrentActivity();

            // Only the ball in the current activity refreshes its label, and it reattaches to the
            // manager when receive-cash is off.
            if (getContext() == activity) {
                try {
                    if (UserDataStore.getInstance().getAccount().isReceiveCashEnabled()) {
                        floatText.setVisibility(VISIBLE);
                        floatText.setText(R.string.receive_cash);
                    } else {
                        floatText.setVisibility(GONE);
                        RedEnvelopeManager.Companion.getInstance().attach(getContext(), this);
                    }
                } catch (Exception e) {

                }
            }
        } else if (event instanceof ToggleEvent2) {
            // 金币悬浮球暂停
            boolean value = ((ToggleEvent2) event).enabled;
            // Sets the pause flag on the shared manager instance, which the paused check in the
            // EventPayloadHolder branch reads.
            RedEnvelopeManager.Companion.getInstance().setPaused(value);

        }
    }

    private void onRedEnvelopeStart(StatusInfo info) {
        if (info.getStatus() == 1) {
            // A forced clear resets elapsedTime and recomputes the cap before reattaching.
            if (info.isForceClearTotalTime()) {
                cancel();
            }
            RedEnvelopeManager.Companion.getInstance().attach(getContext(), SuspensionFloatView.this);
        }
    }

    private void stopCountDown(StatusInfo info) {
        LogUtils3.warnWithTrace("floatview3", "stopTime", true);
        if (info.getStatus() == 2) {
            // Progress is saved before the bar stops.
            RedEnvelopeManager.Companion.getInstance().saveProgressOnStop(getContext(), this);
            countBar.stop();
        }
    }

    /**
     * 判断此悬浮球是否属于当前context的view
     *
     * @param info 悬浮球进度发生变化的事件信息
     * @return 是否同属于一个Context
     */
    private boolean isSameContext(StatusInfo info) {
        // Compares object identity, so only the exact same Context object matches.
        return info != null && info.getContext() == getContext();
    }


    @Override
    public void addListener(Counter counter) {

        // Capacity 1 starts a round using the counter's max value as progress, then starts the bar
        // again if the cap is not reached and receive-cash is off. Capacity 2 shows the reward.
        // Capacity 3 stops without the GIF. Other values are ignored.
        if (counter.getCapacity() == 1) {
            LogUtils3.warn("floatview3", "notify progress=" + counter.getMaxValue());
            setDuration(counter.getMaxValue(), 30000);
            if (elapsedTime < currentMaxTime && !UserDataStore.getInstance().getAccount().isReceiveCashEnabled()) {
                countBar.start();
            }
        } else if (counter.getCapacity() == 2) {
            showRewardNotice(counter);
        } else if (counter.getCapacity() == 3) {
            countBar.stop();
            RedEnvelopeManager.Companion.getInstance().saveProgressOnStop(getContext(), this); //不需要加载动画，还原状态
        }
    }

    private void showTipPopup() {
        // Created lazily and reused until dismissTipPopup clears the field.
        if (tipPopup == null) {
            tipView = LayoutInflater.from(getContext()).inflate(R.layout.suspension_popupwindow_float_tip, null);
            tipPopup = new PopupWindow(tipView, ViewGroup.LayoutParams.WRAP_CONTENT, ScreenUtil.dpToPx(47));
        }
        tipPopup.setOutsideTouchable(false);
        tipPopup.setFocusable(false);
        //悬浮球下方展示一条tip
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The tip sits just under the ball and is shifted left of the ball's left edge by
        // dpToPx(125); e.g. a left edge at 600 with dpToPx(125) giving 375 puts it at x 225.
        int top = location[1] + getMeasuredHeight();
        int right = location[0] - ScreenUtil.dpToPx(125);
        tipPopup.showAtLocation(this, Gravity.NO_GRAVITY, right, top);
    }

    public void showMainLayout() {
        // Null checks cover the small layout, where neither view exists and this does nothing.
        if (hideImg != null) {
            hideImg.setVisibility(GONE);
        }
        if (floatMainLayout != null) {
            floatMainLayout.setVisibility(VISIBLE);
        }
    }

    public void showHideButton() {
        if (hideImg != null) {
            hideImg.setVisibility(VISIBLE);
        }
        if (floatMainLayout != null) {
            floatMainLayout.setVisibility(GONE);
        }
    }

    private final View.OnClickListener contentClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // With no URL the click does nothing and no statistics event is sent.
            String url = AppDataManager.getInstance().getTabBarUrl();
            if (TextUtils.isEmpty(url)) {
                return;
            }

            // Runs once: the flag is cleared before the scan, and the web page still opens
            // afterwards.
            if (AppSettings.getInstance().shouldShowAppListDialog()) {
                String desc1 = ResourceUtil.getString(R.string.get_app_list_title);
                String desc2 = ResourceUtil.getString(R.string.get_app_list_content);
                ToastHelper.Companion.showToast(getContext(), desc1, desc2);
                AppSettings.getInstance().setShowAppListDialog(false);
                InstalledAppScanner.scan();
            }


            HipuWebViewActivity.WebViewIntentBuilder webViewIntentBuilder = new HipuWebViewActivity.WebViewIntentBuilder(getContext());
            webViewIntentBuilder.setUrl(url);
            webViewIntentBuilder.setToolbarType("excitation");
            webViewIntentBuilder.setBackBtnVisible(true);
            webViewIntentBuilder.setTitle("");
            HipuWebViewActivity.launch(webViewIntentBuilder);

            reportExposure(SuspensionFloatView.this.dotPage);
        }
    };

    public void refreshDisplayState() {
        // Picks between the collapsed image and the full ball from the saved flag.
        if (AppSettings.getInstance().isFloatViewHidden()) {
            showHideButton();
        } else {
            showMainLayout();
        }
    }

    private void showRewardNotice(Counter counter) {
        // Small style always animates and shows the tip only when the counter is enabled. Big
        // style animates only when the main layout is visible, otherwise shows the outside toast
        // if the hide image is visible, and shows nothing when neither is visible. E.g. a count of
        // 5 becomes "+5".
        String count = String.valueOf(counter.getCount());
        if (smallStyle) {
            showCoinAnimation(count);
            if (counter.isEnabled()) {
                showTipPopup();
            }
        } else {
            if (floatMainLayout.getVisibility() == VISIBLE) {
                showCoinAnimation(count);
            } else if (hideImg.getVisibility() == VISIBLE) {
                outGoldToastLayout.setVisibility(VISIBLE);
                outGoldToastText.setText("+" + count);
            }
        }
        // At 2 s the toast and label are hidden; at 3 s the tip popup is dismissed.
        handler.sendEmptyMessageDelayed(1, 2 * 1000);
        handler.sendEmptyMessageDelayed(2, 3 * 1000);
    }

    private void showCoinAnimation(String count) {

        // Cancelling a running animator keeps two scale animations from writing to the label at
        // once.
        if (scaleAnimator != null && scaleAnimator.isRunning()) {
            scaleAnimator.cancel();
        }
        floatText.setText("+" + count + "金币");
        floatText.setVisibility(VISIBLE);
        // Over 1200 ms the label grows from nothing, overshoots to 1.13, settles, bounces to 1.08
        // and ends at normal size.
        scaleAnimator = ValueAnimator.ofFloat(0.0f, 1.13f, 1.0f, 1.08f, 1.0f);
        scaleAnimator.setDuration(1200);
        scaleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                floatText.setScaleX((float) animation.getAnimatedValue());
                floatText.setScaleY((float) animation.getAnimatedValue());
            }
        });
        scaleAnimator.start();
    }

    public void setMaxTime(int maxTime) {
        this.maxTime = maxTime;
    }

    /**
     * 判断是否为视频播放的计时事件
     */
    private boolean isTreatVideoEvent(StatusInfo info) {
        // True only for the "treat_video_play" position, and only when treatType is that same
        // string, or when treatType equals both the current tab value and the video tab value.
        return info != null && TextUtils.equals(info.getPosition(), "treat_video_play")
                && (TextUtils.equals("treat_video_play", treatType) || (TextUtils.equals(BottomTabHolder.INSTANCE.getCurrentTab().getValue(), treatType) && TextUtils.equals(BottomTabType.VIDEO.getValue(), treatType)));
    }

    public void setTreatType(String treatType) {
        this.treatType = treatType;
    }

    public void setCurrentValue(int currentValue) {
        // Does nothing when the bar was not found.
        if (countBar != null)
            countBar.setCurrentValue(currentValue);
    }

    public void setDotPage(int dotPage) {
        this.dotPage = dotPage;
    }

    public void reportExposure(int dotPage) {
        // Uses the page passed in rather than the field, with fixed event and card ids.
        StatisticsEvent.EventBuilder eventBuilder = new StatisticsEvent.EventBuilder(2502);
        eventBuilder.setPage(dotPage);
        eventBuilder.setCard(6608);
        eventBuilder.send();
    }
}
