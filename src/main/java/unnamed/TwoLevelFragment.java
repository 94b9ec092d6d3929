/*
 * Shows a scrolling list of news cards over a background chosen by time slot, with close, share,
 * title and exposure handling. onViewCreated runs its steps in a fixed order: register for events,
 * bind views (this creates the adapter and repository), bind listeners that use them, apply any
 * fresh cached response, then build the tracker that later visibility callbacks use. Responses are
 * applied through onDataLoaded, which updates the slot, backgrounds, cards and title. Showing the
 * fragment starts a 30-second handler timer and the play tracker, and hiding or pausing it reports
 * both.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.oppo.news.R;
import com.wellatro.apidatasource.api.newHeat.response.NewHeatTwoLevelResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.NewHeatTwoLevelRepository;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.presentation.TwoLevelShareFragment;
import com.wellatro.news.ui.newslist.newstructure.channel.newheat.widget.TwoLevelContainerView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TwoLevelFragment extends Fragment implements TwoLevelContainerView.OffsetListener {
    public LinearLayout closeLayout;
    public TextView titleView;
    public RecyclerView recyclerView;

    public FrameLayout screenShotLayout;

    public TwoLevelAdapter adapter;
    public NewHeatTwoLevelRepository repository;

    /**
     * Set when an event starts a refresh. onDataLoaded clears the callback's state only for such
     * loads, and it resets this flag on both success and failure.
     */
    public boolean pendingRefresh;

    /**
     * Sum of scroll deltas since the list was last put at the top. Every programmatic jump to
     * position 0 resets it to 0 so the title threshold stays correct.
     */
    public int scrollY = 0;
    public ImageView realBgView;
    public ImageView blurBgView;
    /**
     * Follows onHiddenChanged; onPause reporting, onResume page logging, toasts and back handling
     * act only while this is true.
     */
    public boolean isShown = false;

    public PlaybackListener callback;
    public OnlinePlayLogBuilder heatTracker;
    // 62: morning edition, 63: evening edition
    public int timeSlot = 62;
    public int bgResId = R.drawable.daily_news_morning_bg;
    public NewHeatTwoLevelResponse paperResponse;

    /**
     * Message 100, queued by resetRefreshTimer, runs reportPeriodicExposure on the main thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                reportPeriodicExposure();
            }
        }
    };

    public static TwoLevelFragment newInstance() {
        TwoLevelFragment fragment = new TwoLevelFragment();
        return fragment;
    }

    /**
     * Removing first keeps at most one timer message queued; the report fires 30 * 1000 = 30000 ms
     * after the last reset.
     */
    public final void resetRefreshTimer() {
        handler.removeMessages(100);
        handler.sendEmptyMessageDelayed(100, 30 * 1000L);
    }

    /**
     * Returns the id of the first channel in the current group whose fromId equals the fixed id;
     * null when the group has no channels or none match.
     */
    public final String findSubChannelId() {
        String targetFromId = "e2702359";
        ArrayList<Channel> headChannels = ChannelManager.getInstance().getChannels(AppConfig.getInstance().groupId);
        if (headChannels == null || headChannels.isEmpty()) {
            return null;
        }
        for (Channel channel : headChannels) {
            if (channel.fromId.equals(targetFromId)) {
                return channel.id;
            }
        }
        return null;
    }

    /**
     * A fresh cache goes through onDataLoaded with resetTimer false, so no timer starts here; a
     * stale cache only gets the default background for the slot updateTimeMode just picked.
     */
    public final void loadCachedData() {
        updateTimeMode();
        if (NewHeatTwoLevelRepository.Companion.isCachedResponseFresh()) {
            paperResponse = NewHeatTwoLevelRepository.Companion.loadCachedResponse();
            if (paperResponse != null) {
                onDataLoaded(paperResponse, true, false);
            }
        } else {
            showDefaultBackground();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public final void bindListeners() {
        // Returning true consumes every touch on the close area. Only UP or CANCEL deactivates the
        // callback and logs the back button under the current slot's page.
        closeLayout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                if (callback != null) callback.setActive(false);
                int pageId = timeSlot == 62 ? 6060 : 6061;

                StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(801);
                builder.page(pageId);
                builder.element("btn_go_back");
                builder.submit();
            }
            return true;
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The title shows once the accumulated scroll reaches the adapter's offset. With
                // offset 300, deltas 120 then 200 give 320 and show it; a further -50 gives 270
                // and hides it. Visibility is compared first so it is set only when it changes.
                scrollY += dy;
                int limit = adapter.getTitleOffset();
                if (scrollY >= limit) {
                    if (titleView.getVisibility() != View.VISIBLE) titleView.setVisibility(View.VISIBLE);
                } else {
                    if (titleView.getVisibility() != View.GONE) titleView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {}
        });
        adapter.setShareListener(this::showShareDialog);
    }

    public final void initTracker() {
        // The tracker is always built with 62; the slot in effect is applied through setEventType
        // just before each report.
        OnlinePlayLogBuilder.OnlinePlayLogParams params = OnlinePlayLogBuilder.newParams(62);
        params.setSource(18);
        params.setChannelFromId("e2702359");
        heatTracker = params.build();
    }

    /**
     * Reports only when the adapter has an unreported exposure, then clears that flag and any
     * queued timer message. With nothing pending, a queued message stays.
     */
    public void reportPeriodicExposure() {
        if (adapter.hasPendingExposure()) {
            ExposeReporter.getInstance().recordCardView(
                    "NewHeatTwoLevelFragment",
                    18,
                    this.timeSlot,
                    findSubChannelId(),
                    "e2702359"
            );
            adapter.setPendingExposure(false);
            handler.removeMessages(100);
        }
    }

    public final void showDefaultBackground() {
        realBgView.setBackgroundResource(bgResId);
        loadBgImage(blurBgView);
    }

    /**
     * A loaded response decides by duration, where 0 means morning. Without one, the local hour
     * decides, with 8 through 19 as morning: hour 19 gives 62, and hours 20 and 7 give 63.
     */
    public final void updateTimeMode() {
        if (paperResponse != null) {
            if (paperResponse.duration == 0) {
                timeSlot = 62;
                bgResId = R.drawable.daily_news_morning_bg;
            } else {
                timeSlot = 63;
                bgResId = R.drawable.daily_news_evening_bg;
            }
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("HH", Locale.CHINA);
            int hour = Integer.parseInt(sdf.format(System.currentTimeMillis()));
            if (hour >= 8 && hour < 20) {
                timeSlot = 62;
                bgResId = R.drawable.daily_news_morning_bg;
            } else {
                timeSlot = 63;
                bgResId = R.drawable.daily_news_evening_bg;
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.layout_new_heat_two_level, container,false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onViewCreated.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        // repository is null until bindViews creates it.
        if (event instanceof EmptyBaseEvent2 && repository != null) {
            pendingRefresh = true;
            repository.fetchData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.isShown = !hidden;
        // Hiding reports the tracker and exposure, then puts the list back at the top with scrollY
        // reset so the next showing starts there.
        if (hidden) {
            heatTracker.setEventType(timeSlot);
            heatTracker.report();
            reportPeriodicExposure();

            scrollY = 0;
            recyclerView.scrollToPosition(0);
        } else {
            // Showing restarts the 30-second timer and the tracker and recomputes the slot; the
            // page view below is logged for that slot.
            resetRefreshTimer();
            heatTracker.start();

            updateTimeMode();
            // Fetches only when isCachedResponseFresh() is false, the same case in which loadCachedData
            // shows the default background.
            if (!NewHeatTwoLevelRepository.Companion.isCachedResponseFresh()) {
                repository.fetchData();
            }

            boolean isMorning = timeSlot == 62;
            int pageId = isMorning ? 6060 : 6061;
            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
            builder.page(pageId);
            builder.submit();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Skipped while hidden, because onHiddenChanged already reported when the fragment was
        // hidden.
        if (isShown) {
            heatTracker.setEventType(timeSlot);
            heatTracker.report();
            reportPeriodicExposure();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tracker starts on every resume, but the page view is logged only while shown.
        heatTracker.start();
        if (isShown) {
            boolean isMorning = timeSlot == 62;
            int pageId = isMorning ? 6060 : 6061;

            StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
            builder.page(pageId);
            builder.submit();
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        EventBus.getDefault().register(this);
        bindViews(view);
        bindListeners();
        loadCachedData();
        initTracker();
    }

    /**
     * The list is put at the top first; post runs poster creation after that scroll has been laid
     * out.
     */
    public final void showShareDialog(int type) {
        scrollY = 0;
        recyclerView.scrollToPosition(0);
        recyclerView.post(() -> TwoLevelShareFragment.Companion.createSharePoster(requireContext(), TwoLevelFragment.this.getChildFragmentManager(), screenShotLayout, type));
    }

    /**
     * Consumes back only while shown: it marks the fragment not shown and deactivates the
     * callback, which must be set by then.
     */
    public boolean handleBackPressed() {
        if (isShown) {
            isShown = false;
            callback.setActive(false);
            return true;
        }
        return false;
    }

    @SuppressLint("SetTextI18n")
    public final void updateTitle(NewHeatTwoLevelResponse response) {
        if (response != null && response.paperInfo != null) {
            // Formats the title as the type, a middle dot, then the date in parentheses.
            titleView.setText(response.paperInfo.type + " · (" + response.paperInfo.date + ")");
        }
    }

    @SuppressLint("SetTextI18n")
    public final void bindViews(View view) {
        screenShotLayout = view.findViewById(R.id.fl_screen_shot);
        closeLayout = view.findViewById(R.id.ll_close);
        titleView = view.findViewById(R.id.tv_title);
        realBgView = view.findViewById(R.id.iv_two_level_real_bg);
        blurBgView = view.findViewById(R.id.iv_two_level_blur_bg);
        recyclerView = view.findViewById(R.id.rv_new_heat_two);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TwoLevelAdapter();
        recyclerView.setAdapter(adapter);
        repository = new NewHeatTwoLevelRepository(this);
        updateTimeMode();
    }

    public final void loadBgImage(ImageView imageView) {
        // Blurs the slot's local background at radius 25, with the same resource as placeholder.
        RequestOptions options = new RequestOptions().placeholder(bgResId).transform(new BlurTransformation(25));
        Glide.with(this).load(bgResId).apply(options).into(imageView);
    }

    public void setCallback(PlaybackListener callback) {
        this.callback = callback;
    }

    public void onDataLoaded(NewHeatTwoLevelResponse response, boolean success, boolean resetTimer) {
        // A failure keeps the previous response and cards, clears pendingRefresh, and shows a
        // toast only while shown.
        if (!success) {
            pendingRefresh = false;
            if (isShown) {
                ToastUtil2.showToastAt("数据加载错误，请重试", 17, 0, 0);
            }
            return;
        }
        paperResponse = response;
        // The slot is recomputed before the images load because bgResId is their placeholder and
        // fallback.
        updateTimeMode();
        // Empty content only adds a toast while shown; the image, card and title steps below still
        // run.
        if ((response == null || response.contentList == null || response.contentList.isEmpty()) && isShown) {
            ToastUtil2.showToastAt("内容正在紧急更新中～", 17, 0, 0);
        }
        loadPaperImage(response);
        applyCards(response, resetTimer);
        updateTitle(response);
        // callback must be set whenever an event started the refresh.
        if (pendingRefresh) callback.clearState();
        pendingRefresh = false;
    }

    public void loadPaperImage(NewHeatTwoLevelResponse response) {
        // Without a background image URL, the slot's default resources are used.
        if (response == null || response.paperInfo == null || TextUtils.isEmpty(response.paperInfo.backgroundImage)) {
            showDefaultBackground();
            return;
        }
        // The same URL is loaded twice: blurred into blurBgView, and unblurred as realBgView's
        // background. Each load falls back to the slot resource on failure.
        RequestOptions options = new RequestOptions().placeholder(bgResId).transform(new BlurTransformation(25));
        Glide.with(this).load(response.paperInfo.backgroundImage).apply(options).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                blurBgView.setImageDrawable(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                TwoLevelFragment.this.loadBgImage(blurBgView);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // The loaded image is released: the view must not keep drawing it.
                blurBgView.setImageDrawable(placeholder);
            }
        });
        Glide.with(this).load(response.paperInfo.backgroundImage).into(new CustomTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable drawable, @Nullable Transition<? super Drawable> transition) {
                realBgView.setBackground(drawable);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable drawable) {
                realBgView.setBackgroundResource(bgResId);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                // The loaded image is released: the view must not keep drawing it.
                realBgView.setBackground(placeholder);
            }
        });
    }

    public void applyCards(NewHeatTwoLevelResponse response, boolean resetRefreshTimerForThisLoad) {
        adapter.setData(response);
        // Only loads that ask for it restart the exposure timer; the cached load at startup passes
        // false.
        if (resetRefreshTimerForThisLoad) {
            resetRefreshTimer();
        }
    }

    @Override
    public void onOffsetChanged(float from, float to, int percent, boolean isOpen) {
        // Alpha falls twice as fast as percent and stops at 0: percent 30 gives 60 and alpha 0.4,
        // and any percent of 50 or more gives alpha 0.
        int value = Math.min(((percent * 2)), 100);
        blurBgView.setAlpha(1 - value / 100F);
    }

    @Override
    public void onOpenStateChanged(boolean isActivity) {}
}
