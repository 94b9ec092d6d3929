/*
 * Shows the card feed of one talk, identified by the "talk_id" argument, in a refresh list without
 * pull-to-refresh. onCreateView injects the presenter, adapter and list view and registers for
 * EventBus; the create* overrides hand these injected objects to the refresh base class. Video
 * playback follows the fragment: the float view tracks the lifecycle, and visibility changes pause
 * or resume both the presenter and VideoManager. When scrolling stops, the video is released
 * unless a live video card is shown enough. A scroll-to-position request from a CountEvent is held
 * until the fragment is added.
 */
package unnamed;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.event.IBaseEvent;
import com.wellatro.news.ui.newslist.newstructure.talk.presentation.TalkFeedPresenter;
import com.wellatro.news.video.VideoLifeCycleObserver;
import com.wellatro.refreshcomponent.base.EmptyRefreshView;
import com.wellatro.thor.presentation.IRefreshEmptyViewPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.video.VideoManager;
import com.wellatro.video.view.FloatView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TalkFeedFragment extends BaseRefreshFragment2<Card> {
    public NewsListView adapter;
    public TalkFeedPresenter presenter;
    public ListViewHost listView;
    public TalkFeedPresenter.TalkListener presenterListener;

    /**
     * A CountEvent that arrived while the fragment was not added; it is replayed in onResume.
     */
    public CountEvent pendingEvent;
    /**
     * Reused for each visibility measurement in releaseVideoIfHidden.
     */
    public Rect visibleRect = new Rect();

    public static TalkFeedFragment newInstance(int talkId) {
        TalkFeedFragment fragment = new TalkFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("talk_id", talkId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Attaches only when the fragment is added and the refresh view exists; otherwise VideoManager
     * is left untouched.
     */
    public final void attachVideoManager() {
        if (isAdded() && refreshView != null) {
            VideoManager.getInstance().attachFragmentRefreshLayout(this, refreshView.getRefreshLayout());
        }
    }

    /**
     * Runs releaseVideoIfHidden on the list 200 ms after the call.
     */
    public void scheduleVideoCheck() {
        ThreadUtil.postDelayed(new Runnable() {
            @Override
            public void run() {
                TalkFeedFragment.this.releaseVideoIfHidden(listView);
            }
        }, 200);
    }

    public final void setupVideoListener() {
        listView.addScrollListener(new ListViewHost.ScrollListener() {
            @Override
            public void onScrollStateChanged(ListViewHost listView, int i) {
                // Only scroll state 0 triggers the test, so the release check runs when scrolling
                // settles rather than on every scrolled frame.
                if (i == 0) {
                    TalkFeedFragment.this.releaseVideoIfHidden(listView);
                }
            }

            @Override
            public void onScrolled(ListViewHost listView, int i, int i2, int i3, int i4, int i5) {
            }
        });
    }

    public final void initFloatVideoView(View view) {
        FloatView floatView = (FloatView) view.findViewById(R.id.float_video_view);
        // The observer is added to the fragment lifecycle, so the float view it holds receives the
        // fragment's lifecycle changes.
        VideoLifeCycleObserver videoLifeCycleObserver = new VideoLifeCycleObserver(this);
        videoLifeCycleObserver.setFloatView(floatView);
        getLifecycle().addObserver(videoLifeCycleObserver);
    }

    @Override
    public IRefreshEmptyViewPresenter.EmptyView2 createEmptyView() {
        EmptyRefreshView emptyRefreshView = new EmptyRefreshView(getContext());
        emptyRefreshView.setErrorImg(R.drawable.empty_message);
        // Tapping the empty view reloads through the presenter.
        emptyRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TalkFeedFragment.this.onEmptyViewClick();
            }
        });
        return emptyRefreshView;
    }

    @Override
    public ComicAlbumSource<Card> createRefreshAdapter() {
        return this.adapter;
    }

    @Override
    public ScrollableContainer createRefreshList() {
        // A bottom padding of 56 dp with clipping turned off lets the last card scroll 56 dp above
        // the bottom edge, while items still draw in the padding area.
        int dp2px = ScreenUtil.dp2px(56.0f);
        ((View) this.listView).setPadding(0, 0, 0, dp2px);
        ((ViewGroup) this.listView).setClipToPadding(false);
        return this.listView;
    }

    @Override
    public IRefreshPagePresenter<Card> createRefreshPagePresenter() {
        // Uses the fields injected in onCreateView and the listener from setPresenterListener.
        // That listener has to be set before this runs, or the presenter receives null.
        this.presenter.setFragment(this);
        this.presenter.setListener(this.presenterListener);
        this.presenter.setNewsAdapter(this.adapter);
        this.presenter.setNewsListView(this.listView);
        return this.presenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_talk_feed;
    }

    /**
     * Active here only means added to an activity; handlePendingEvent uses it to decide whether to
     * scroll now.
     */
    public boolean isActive() {
        return isAdded();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        Bundle arguments = getArguments();
        // Missing arguments fall back to talk id 0. Injection has to happen here because the next
        // lines already use the presenter.
        ComponentHolder.getInstance().getComponent54(new TalkFeedContext(getContext(), arguments != null ? arguments.getInt("talk_id") : 0)).inject(this);
        // Stay-time log of the page: its page type, with the talk as the page's item (user and
        // device go with every log through ActionLogger).
        OnlinePlayLogBuilder.OnlinePlayLogParams begin = OnlinePlayLogBuilder.create(this.presenter.getPageType());
        begin.setDocId(this.presenter.getTalkId());
        this.stayElement = begin.build();
        EventBus.getDefault().register(this);

        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onEmptyViewClick() {
        this.presenter.refresh();
    }

    @Override
    public void onInVisibleToUser() {
        super.onInVisibleToUser();
        if (this.presenter != null) {
            this.presenter.pause();
        }
        VideoManager.getInstance().onFragmentPause(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThread(IBaseEvent iBaseEvent) {
        // The sticky CountEvent is removed after handling, so it is not delivered again on a later
        // registration.
        if (iBaseEvent instanceof CountEvent) {
            handlePendingEvent((CountEvent) iBaseEvent);
            EventBus.getDefault().removeStickyEvent(iBaseEvent);
        } else if (iBaseEvent instanceof IntValueEvent && this.presenter != null) {
            // IntValueEvent is ignored until the presenter has been injected.
            this.presenter.setScrollY(((IntValueEvent) iBaseEvent).value);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        attachVideoManager();
        // Replays a CountEvent stored while the fragment was not added; a null pending event does
        // nothing.
        handlePendingEvent(this.pendingEvent);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        initFloatVideoView(view);
        setupVideoListener();
    }

    @Override
    public void onVisibleToUser() {
        super.onVisibleToUser();
        VideoManager.getInstance().onFragmentResume(this);
        attachVideoManager();
        releaseVideoIfHidden(this.listView);
        if (this.presenter != null) {
            this.presenter.resume();
        }
    }

    public void setPresenterListener(TalkFeedPresenter.TalkListener talkListener) {
        this.presenterListener = talkListener;
    }

    /**
     * Keeps the video while at least one live video card shows more than 60% of its image height;
     * otherwise it hides and releases it. For example, an image height of 200 gives a threshold of
     * 120, so a visible part of 150 with the child bottom at 300 keeps playback. Lists that are
     * not a RecyclerView, or that lack a layout manager, are left alone.
     */
    public final void releaseVideoIfHidden(ListViewHost listViewHost) {
        if (listViewHost instanceof RecyclerView) {
            RecyclerView recyclerView = (RecyclerView) listViewHost;
            if (recyclerView.getLayoutManager() != null) {
                // Returns at the first card that passes, so the release below runs only when no
                // child qualified, including when the list is empty.
                for (int i = 0; i < listViewHost.getChildCount(); i++) {
                    View childAt = listViewHost.getChildAt(i);
                    if (childAt != null) {
                        RecyclerView.ViewHolder childViewHolder = recyclerView.getChildViewHolder(childAt);
                        if (childViewHolder instanceof VideoLiveCardHolder) {
                            VideoLiveCardHolder cardPlayListener = (VideoLiveCardHolder) childViewHolder;
                            int height = (int) (((double) cardPlayListener.getVideoImageView().getHeight()) * 0.6d);
                            cardPlayListener.getVideoImageView().getLocalVisibleRect(this.visibleRect);
                            if (this.visibleRect.height() > height && childAt.getBottom() > height) {
                                return;
                            }
                        }
                    }
                }
                VideoManager.getInstance().hideAndReleaseVideoView();
            }
        }
    }

    public final void handlePendingEvent(CountEvent countEvent) {
        // When the fragment is not added the event is stored, replacing any earlier one; a null
        // event leaves the pending one unchanged.
        if (isActive() && countEvent != null) {
            this.presenter.scrollToPosition2(countEvent.count);
            this.pendingEvent = null;
        } else if (countEvent != null) {
            this.pendingEvent = countEvent;
        }
    }

    @Override
    public boolean allowPullToRefresh() {
        return false;
    }
}
