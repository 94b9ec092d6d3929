/*
 * Hosts a video-capable card list whose theme card has its own tab strip, mirrored by this
 * fragment's TabLayout. onCreateView injects dependencies, wires the list into VideoManager and
 * installs a scroll listener. That listener re-binds the fragment tabs to any on-screen
 * BoilpointThemeViewHolder, picks which of the two tab bars to show from an accumulated scroll
 * offset, and posts CodeEvent or PlaceholderEvent2. The fragment receives its own CodeEvent and
 * scrolls the theme card to the top. needsRefresh and firstVisiblePos, shared by the listener, the
 * visibility callbacks and onLoadFinished, decide when that event fires.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.presenter.VideoPresenterFactory;
import com.wellatro.news.ui.newslist.cardWidgets.boilpoint.BoilpointThemeViewHolder;
import com.wellatro.news.ui.newslist.data.HotpointLargeCard;
import com.wellatro.news.ui.newslist.newstructure.channel.ChannelData;
import com.wellatro.news.ui.newslist.newstructure.channel.boilpoint.presentation.BoilPointListPresenter;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.widgets.YdViewPager;
import com.wellatro.thor.presentation.IRefreshFooterPresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BoilPointListFragment extends ArgumentBuilder {

    public View immerseView;
    /**
     * floatView is dereferenced in onCreateView, so it must be assigned before the view is
     * created.
     */
    public FloatView floatView;

    /**
     * The inherited presenter cast to BoilPointListPresenter; the cast throws if injection
     * supplied another presenter type.
     */
    public BoilPointListPresenter presenter6;

    public TabLayout tabLayout;

    /**
     * setupTabs replaces this with the holder's own title list, so it is the same object, and
     * clearing it in onLoadFinished empties that list as well.
     */
    public List<String> tabTitles = new ArrayList<String>();

    public BoilpointThemeViewHolder themeViewHolder;
    /**
     * Running sum of the scroll listener's leftOver values while a HotpointLargeCard is the first
     * item; it is reset to 0 as soon as another item is first.
     */
    public int scrollOffset;
    public String channelFromId;

    /**
     * Set on becoming visible, after a refresh, and whenever a theme page view is not fully
     * visible; cleared after one CodeEvent is posted, so each trigger causes at most one snap.
     */
    public boolean needsRefresh;

    /**
     * Holds the last scroll state reported by onScrollStateChanged; -3 means no state has been
     * seen since the fragment was last hidden.
     */
    public int firstVisiblePos = -3;

    /**
     * The arguments built by createArgus are read back through getDataFromArgs in onCreateView.
     */
    public static BoilPointListFragment newInstance(ChannelData channelData) {
        BoilPointListFragment fragment = new BoilPointListFragment();
        Bundle args = createArgus(channelData);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Resetting firstVisiblePos stops a scroll state recorded before hiding from satisfying the
     * CodeEvent check later.
     */
    public void handleInvisibleToUser() {
        super.onInVisibleToUser();
        VideoManager.getInstance().onFragmentPause(this);
        firstVisiblePos = -3;
    }

    /**
     * Before the view exists refreshList is null, so only the video resume runs; otherwise
     * needsRefresh is armed and the tab bar is re-bound.
     */
    public void handleVisibleToUser() {
        super.onVisibleToUser();
        VideoManager.getInstance().onFragmentResume(this);
        if (refreshList == null) {
            return;
        }
        needsRefresh = true;
        updateVisibleTabs();
    }

    /**
     * Registered for night-mode broadcasts; re-running the visible handling calls setupTabs again,
     * which re-reads the night-mode setting for the tab background colours.
     */
    public final BroadcastReceiver resumeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            handleVisibleToUser();
        }
    };

    public void registerResumeReceiver() {
        NightModeBroadcasts.registerNightModeReceiver(getContext(), resumeReceiver);
    }

    public void unregisterResumeReceiver() {
        NightModeBroadcasts.unregisterNightModeReceiver(getContext(), resumeReceiver);
    }

    @Override
    public boolean allowLoadMore() {
        return super.allowLoadMore();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // greenrobot EventBus throws on a second registration of the same subscriber, so this must
        // stay paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);

        ChannelModule3 contextModule5 = new ChannelModule3(getContext(), getDataFromArgs());
        // Injection must fill presenter before it is cast and given this view just below.
        ComponentHolder.getInstance().getComponent01(contextModule5).inject(this);

        presenter6 = (BoilPointListPresenter) presenter;
        presenter6.setView4(this);

        // The base view creation provides refreshList and adapter, which every step below uses.
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Registers normal and immersive video presenters that share the same reporter arguments
        // and playback listener factory.
        VideoManager.getInstance().onFragmentCreate(this, floatView,
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.NORMAL_VIDEO,
                        VideoPlayReporter.create(0, 13),
                        VideoCardUtils.createPlaybackListener()),
                VideoPresenterFactory.createWithListeners(VideoPresenterFactory.VIDEO_TYPE.IMMERSE,
                        VideoPlayReporter.create(0, 13),
                        VideoCardUtils.createPlaybackListener()));

        VideoManager.getInstance().updateFragmentFloatView(this, floatView);
        floatView.attachRecyclerScrollListener((RecyclerView) refreshList);
        VideoManager.getInstance().addFragmentHostView(this, immerseView);

        ((RecyclerView) refreshList).setOverScrollMode(View.OVER_SCROLL_NEVER);
        refreshList.addScrollListener(new ListViewHost.ScrollListener() {
            @Override
            public void onScrollStateChanged(ListViewHost host, int newState) {
                // Records the newest scroll state; the CodeEvent check below only fires when this
                // equals 1.
                firstVisiblePos = newState;
            }

            @Override
            public void onScrolled(ListViewHost host, int y, int firstVisibleItem, int visibleItemCount, int totalItemCount, int leftOver) {
                // y is used as the first adapter position and firstVisibleItem as the number of
                // positions to scan; for example, y=4 and firstVisibleItem=3 checks positions 4, 5
                // and 6.
                Object firstObject = adapter.getNewsItem(y);

                boolean fullyVisible = false;
                for (int i = y; i < y + firstVisibleItem; i++) {
                    RecyclerView.ViewHolder holder1 = ((NewsRecyclerViewV2) host).findViewHolderForAdapterPosition(i);
                    if (holder1 instanceof BoilpointThemeViewHolder) {
                        BoilpointThemeViewHolder holder = (BoilpointThemeViewHolder) holder1;
                        // Binding can fail, for example when getTabAt returns null because the
                        // pager index has no tab; the exception is swallowed so scroll handling
                        // continues.
                        try {
                            initTabs(BoilPointListFragment.this, holder.getTitleList(), holder.getPagerView());
                            tabLayout.getTabAt(holder.getPagerView().getCurrentItem()).select();
                        } catch (Exception ignored) {
                        }
                        View currentView = holder.getCurrentView();
                        if (currentView != null) {
                            Rect rect = new Rect();
                            currentView.getGlobalVisibleRect(rect);
                            // Fully visible means the on-screen rect ends below the top and shows
                            // the whole height with no video playing or paused. A 300px view with
                            // rect 100–400 passes; a view clipped to 250px instead re-arms
                            // needsRefresh.
                            if (rect.bottom > 0 && rect.bottom - rect.top == currentView.getHeight()
                                    && !VideoManager.getInstance().isPlaying() && !VideoManager.getInstance().isPaused()) {
                                // Posts the snap request once per arming of needsRefresh, and only
                                // while the last scroll state is 1.
                                if (isNeedsRefresh(BoilPointListFragment.this) && getFirstVisiblePos2(BoilPointListFragment.this) == 1) {
                                    setNeedsRefresh(BoilPointListFragment.this, false);
                                    EventBus.getDefault().post(new CodeEvent(holder.getPagerView().getCurrentItem()));
                                }
                                fullyVisible = true;
                            } else {
                                setNeedsRefresh(BoilPointListFragment.this, true);
                            }
                        }
                    }
                }

                // Posted when no scanned theme page view passed the full-visibility test,
                // including when no theme holder was in range.
                if (!fullyVisible) {
                    EventBus.getDefault().post(new PlaceholderEvent2());
                }
                if (firstObject instanceof HotpointLargeCard) {
                    // Assumes the holder at position y is a BoilpointThemeViewHolder whenever the
                    // first item is a HotpointLargeCard.
                    setThemeViewHolder(BoilPointListFragment.this, (BoilpointThemeViewHolder) ((NewsRecyclerViewV2) host).findViewHolderForAdapterPosition(y));
                    channelFromId = setChannelFromId(BoilPointListFragment.this, ((HotpointLargeCard) firstObject).channelFromId);

                    Rect rect = new Rect();
                    themeViewHolder.itemView.getGlobalVisibleRect(rect);

                    setScrollOffset(BoilPointListFragment.this, scrollOffset += leftOver);
                    // Once the theme card has scrolled away, its tabs are replaced by the fragment's tab bar
                    if (scrollOffset <= 164 && (scrollOffset <= 164 - themeViewHolder.itemView.getHeight() || scrollOffset >= 0)) {
                        themeViewHolder.setTabVisibility(View.VISIBLE);
                        getTabLayout(BoilPointListFragment.this).setVisibility(View.INVISIBLE);
                    } else {
                        // Leaves both bars unchanged during full-screen video so the fragment tab
                        // bar is not shown over the player.
                        if (!VideoManager.getInstance().isFullScreen()) {
                            themeViewHolder.setTabVisibility(View.INVISIBLE);
                            getTabLayout(BoilPointListFragment.this).setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // Resets the offset so that the next time a HotpointLargeCard is first,
                    // accumulation starts from zero.
                    scrollOffset = 0;
                    if (themeViewHolder != null) {
                        themeViewHolder.setTabVisibility(View.VISIBLE);
                        getTabLayout(BoilPointListFragment.this).setVisibility(View.INVISIBLE);
                    }
                }
            }
        });

        registerResumeReceiver();

        // Sends a page statistic each time the view is created, which includes re-creation after
        // onDestroyView.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(2301);
        builder.setPageId(6048);
        builder.send();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Undoes every registration made in onCreateView, then removes and destroys this fragment's
     * video state.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        VideoManager.getInstance().onFragmentRemove(this);
        VideoManager.getInstance().onFragmentDestroy(this);
        unregisterResumeReceiver();
    }

    /**
     * Delivered on the main thread. CodeEvent scrolls the first visible theme card to the top. A
     * disabled SwitchStateEvent re-binds the tabs; an enabled one hides the fragment tab bar.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IBaseEvent event) {
        if (event instanceof CodeEvent) {
            NewsRecyclerViewV2 recyclerView = (NewsRecyclerViewV2) refreshList;
            int firstPosition = recyclerView.getFirstVisiblePos();
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(firstPosition);
            if (holder instanceof BoilpointThemeViewHolder) {
                // Passing the first visible position makes scrollToItem align that partly scrolled
                // card's top with the list top.
                scrollToItem(recyclerView, firstPosition);
            }
        } else if (event instanceof SwitchStateEvent) {
            if (!((SwitchStateEvent) event).enabled) {
                updateVisibleTabs();
            } else {
                tabLayout.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        VideoManager manager = VideoManager.getInstance();
        manager.onFragmentPause(this);
        manager.setFocusLossPending(false);
        if (!manager.isBusy()) {
            manager.abandonAudioFocus();
        }
        if (getActivity() != null && getActivity().isFinishing()) {
            manager.onFragmentDestroy(this);
        }

        ActionLogger.EntityBuilder entity = new ActionLogger.EntityBuilder();
        entity.setPageName("duanneirong");

        entity.send();
    }

    @Override
    public void onResume() {
        super.onResume();
        VideoManager manager = VideoManager.getInstance();
        manager.onFragmentResume(this);
        // Pending focus loss mirrors continuous play while resumed and is cleared again in
        // onPause.
        manager.setFocusLossPending(manager.isContinuousPlay());
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Nullable
    @Override
    public IRefreshFooterPresenter.FooterView createRefreshFooter() {
        return null;
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boil_point_list;
    }

    public void setImmerseView(View immerseView) {
        this.immerseView = immerseView;
    }

    public void setFloatView(FloatView floatView) {
        this.floatView = floatView;
    }

    /**
     * Visible targets are aligned by scrolling the exact pixel offset of their top; others are
     * only brought into view. With layout positions 5–9 on screen, target 7 scrolls by the top of
     * child 2, while target 3 or 12 uses smoothScrollToPosition.
     */
    public final void scrollToItem(RecyclerView recyclerView, int toPosition) {
        View firstChild = recyclerView.getChildAt(0);
        int firstItemPosition = recyclerView.getChildLayoutPosition(firstChild);
        View lastChild = recyclerView.getChildAt(recyclerView.getChildCount() - 1);
        int lastItemPosition = recyclerView.getChildLayoutPosition(lastChild);
        if (toPosition < firstItemPosition) {
            recyclerView.smoothScrollToPosition(toPosition);
        } else if (toPosition <= lastItemPosition) {
            int movePosition = toPosition - firstItemPosition;
            if (movePosition >= 0 && movePosition < recyclerView.getChildCount()) {
                View moveChild = recyclerView.getChildAt(movePosition);
                recyclerView.smoothScrollBy(0, moveChild.getTop());
            }
        } else {
            recyclerView.smoothScrollToPosition(toPosition);
        }
    }

    /**
     * After a refresh the old titles are dropped and needsRefresh is armed, so the next fully
     * visible theme card triggers a snap.
     */
    @Override
    public void onLoadFinished(long nextRequestTime, boolean isRefresh) {
        super.onLoadFinished(nextRequestTime, isRefresh);
        if (isRefresh) {
            tabTitles.clear();
            needsRefresh = true;
        }
    }

    public void setTabLayout(TabLayout layout) {
        tabLayout = layout;
    }

    /**
     * Static bridge so the anonymous scroll listener can call setupTabs.
     */
    public static void initTabs(BoilPointListFragment boilPointListFragment, List tabList, YdViewPager pager) {
        boilPointListFragment.setupTabs(tabList, pager);
    }

    /**
     * tabLayout must already be set through setTabLayout. setupWithViewPager creates tabs from the
     * pager, and the loop expects a tab for every title; a missing tab makes getTabAt return null
     * and throw, and callers catch that.
     */
    public final void setupTabs(List<String> tabList, YdViewPager pager) {
        tabTitles = tabList;

        tabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        tabLayout.setupWithViewPager(pager);

        HorizontalScrollView scrollView = tabLayout;
        // Colours are chosen from the current night-mode setting on every call, so re-binding
        // repaints the bar after a theme switch.
        scrollView.setBackgroundColor(getResources().getColor(!NightModePrefs.getInstance().isNightMode() ? R.color.white_ffffff : R.color.black_222222));

        for (int i = 0; i < tabList.size(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            View customView = LayoutInflater.from(getContext()).inflate(R.layout.boiling_tab_text_item, tabLayout, false);
            View linearView = customView.findViewById(R.id.linear);
            TextView textView = (TextView) linearView.findViewById(R.id.text);
            textView.setBackground(ResourceUtil.getDrawable(NightModePrefs.getInstance().isNightMode() ? R.drawable.boiling_tablayout_background_nt : R.drawable.boiling_tablayout_background));
            textView.setText(tabList.get(i));
            tab.setCustomView(linearView);
        }
    }

    /**
     * Scans from firstPos to firstPos + lastPos, for example 2 to 7 when the range is 2–5.
     * Positions without a laid-out holder return null and are skipped. The fragment bar is shown
     * only while the holder's own tab layout is INVISIBLE.
     */
    public final void updateVisibleTabs() {
        try {
            NewsRecyclerViewV2 recyclerView = (NewsRecyclerViewV2) refreshList;
            int firstPos = recyclerView.getFirstVisiblePos();
            int lastPos = recyclerView.getLastVisiblePos();
            for (int pos = firstPos; pos <= firstPos + lastPos; pos++) {
                RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(pos);
                if (holder instanceof BoilpointThemeViewHolder) {
                    BoilpointThemeViewHolder holder2 = (BoilpointThemeViewHolder) holder;
                    holder2.getCurrentView();
                    try {
                        setupTabs(holder2.getTitleList(), holder2.getPagerView());
                        tabLayout.getTabAt(holder2.getPagerView().getCurrentItem()).select();
                        if (holder2.getTabLayout() != null && holder2.getTabLayout().getVisibility() == View.INVISIBLE) {
                            tabLayout.setVisibility(View.VISIBLE);
                        } else {
                            tabLayout.setVisibility(View.INVISIBLE);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception e) {
            // Errors outside the per-holder binding, such as refreshList not being a
            // NewsRecyclerViewV2, are logged rather than thrown.
            LogUtils3.logException(e);
        }
    }

    /**
     * These static accessors let the anonymous listener read and write fields; the setters return
     * the stored value so they can be used inside expressions, as with scrollOffset += leftOver.
     */
    public static String setChannelFromId(BoilPointListFragment boilPointListFragment, String channelFromId) {
        boilPointListFragment.channelFromId = channelFromId;
        return channelFromId;
    }

    public static BoilpointThemeViewHolder setThemeViewHolder(BoilPointListFragment boilPointListFragment, BoilpointThemeViewHolder themeViewHolder) {
        boilPointListFragment.themeViewHolder = themeViewHolder;
        return themeViewHolder;
    }

    public static BoilpointThemeViewHolder getThemeViewHolder(BoilPointListFragment boilPointListFragment) {
        return boilPointListFragment.themeViewHolder;
    }

    public static boolean isNeedsRefresh(BoilPointListFragment boilPointListFragment) {
        return boilPointListFragment.needsRefresh;
    }

    public static boolean setNeedsRefresh(BoilPointListFragment boilPointListFragment, boolean b) {
        boilPointListFragment.needsRefresh = b;
        return b;
    }

    public static int getFirstVisiblePos2(BoilPointListFragment boilPointListFragment) {
        return boilPointListFragment.firstVisiblePos;
    }

    public static TabLayout getTabLayout(BoilPointListFragment boilPointListFragment) {
        return boilPointListFragment.tabLayout;
    }

    public static int getScrollOffset(BoilPointListFragment boilPointListFragment) {
        return boilPointListFragment.scrollOffset;
    }

    public static int setScrollOffset(BoilPointListFragment boilPointListFragment, int scrollOffset) {
        boilPointListFragment.scrollOffset = scrollOffset;
        return scrollOffset;
    }

    public static int setFirstVisiblePos(BoilPointListFragment boilPointListFragment, int firstVisiblePos) {
        boilPointListFragment.firstVisiblePos = firstVisiblePos;
        return firstVisiblePos;
    }

    public static NewsListView getAdapter(BoilPointListFragment boilPointListFragment) {
        return boilPointListFragment.adapter;
    }
}
