/*
 * Drives the talk feed list: it forwards the initial load, load-more and list reloads to
 * TalkFeedRefreshPresenter with one request built from the talk id, and reacts to its completion
 * callbacks. Successful refresh and load-more pass the response's TalkInfo to the TalkListener,
 * which updates the screen header. Exposure reports go to ExposeReporter after a refresh, when
 * scrolling stops, and on a timer between resume and pause. setFragment must be called before
 * results arrive, since the refresh and list callbacks read the fragment's context.
 */
package com.wellatro.news.ui.newslist.newstructure.talk.presentation;

import android.arch.lifecycle.LifecycleOwner;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.TalkInfo;
import com.wellatro.thor.presentation.IRefreshPagePresenter;
import com.wellatro.thor.presentation.RefreshPresenter;
import com.wellatro.thor.presentation.RefreshView;

import unnamed.AppConfig;
import unnamed.CardClickReporter;
import unnamed.ErrorCode;
import unnamed.ExposeReporter;
import unnamed.IncreaseRefCountUseCase;
import unnamed.ListViewHost;
import unnamed.NewsListView;
import unnamed.ReleaseUseCase;
import unnamed.ResultObserver;
import unnamed.SingletonHolder;
import unnamed.TalkFeedFragment;
import unnamed.CardItem3;

/**
 * Talk Feed 的业务逻辑处理。
 */
public class TalkFeedPresenter implements IRefreshPagePresenter<Card>,
        RefreshPresenter.OnReadyToFetchDataListener,
        RefreshPresenter.OnRefreshCompleteListener<Card, CardItem3>,
        RefreshPresenter.OnGetListCompleteListener<Card, CardItem3>,
        RefreshPresenter.OnLoadMoreCompleteListener<Card, CardItem3>,
        ExposeReporter.TimeReportListener,
        ListViewHost.ScrollListener {

    /**
     * Request built once from the constructor's talk id and reused for every refresh, load-more
     * and list request.
     */
    public final ErrorCode requestParams;
    public final IncreaseRefCountUseCase fetchExecutor;
    public final ReleaseUseCase destroyExecutor;
    public TalkFeedRefreshPresenter refreshPresenter;

    public TalkListener listener;
    public int talkId; // 当前的的talkId
    public NewsListView adapter;
    public ListViewHost listView;

    /**
     * pendingScroll and pendingPosition hold a scroll request until the list reload it triggers
     * finishes; scrollY is the offset passed to the range report.
     */
    public boolean pendingScroll;
    public int pendingPosition = -1;
    public int scrollY = 0;
    public TalkFeedFragment fragment;

    /**
     * Registers itself here for ready-to-fetch, refresh-complete, get-list-complete and
     * load-more-complete callbacks.
     */
    public TalkFeedPresenter(TalkFeedRefreshPresenter newsStreamPresenter,
                             int talkId,
                             IncreaseRefCountUseCase refCountUseCase,
                             ReleaseUseCase releaseUseCase) {
        this.refreshPresenter = newsStreamPresenter;
        refreshPresenter.setOnReadyToFetchDataListener(this);
        refreshPresenter.addOnRefreshCompleteListener(this);
        refreshPresenter.addOnGetListCompleteListener(this);
        refreshPresenter.addOnLoadMoreCompleteListener(this);
        requestParams = new ErrorCode(talkId);
        this.talkId = talkId;
        this.fetchExecutor = refCountUseCase;
        this.destroyExecutor = releaseUseCase;
    }

    @Override
    public void bindRefreshViewToPresenter(RefreshView<Card> view) {
        refreshPresenter.setView(view);
    }

    @Override
    public void create() {
        // Records the page size with the click reporter, then runs the fetch use case; destroy
        // runs the release use case the same way.
        CardClickReporter.getInstance().recordPage(getPageSize());

        fetchExecutor.execute(SingletonHolder.getInstance(), new ResultObserver());

    }

    @Override
    public void destroy() {
        destroyExecutor.execute(SingletonHolder.getInstance(), new ResultObserver());
    }

    @Override
    public LifecycleOwner getLifecycleOwner() {
        return fragment;
    }

    @Override
    public void initialize() {
        // initialize and refresh make the same call with the same request.
        refreshPresenter.refreshWithLoadingAnimation(requestParams);
    }

    @Override
    public void onLoadMore() {
        refreshPresenter.loadMoreDataWithRequest(requestParams);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onTimeReport() {
        reportTime();
    }

    @Override
    public void pause() {
        // Stops the periodic report first, then sends one final position report.
        ExposeReporter.getInstance().stopTimeReport(this);
        reportTime();
    }

    public void refresh() {
        refreshPresenter.refreshWithLoadingAnimation(requestParams);
    }

    @Override
    public void resume() {
        // Passes this presenter twice; as TimeReportListener it receives onTimeReport, which calls
        // reportTime.
        ExposeReporter.getInstance().startTimeReport(this, this);
        // The talk id string fills both id slots of the exposure record.
        ExposeReporter.getInstance().recordCardExposure(getTalkId(), getPageType(), getPageSize(), AppConfig.getInstance().groupId, AppConfig.getInstance().groupFromId, String.valueOf(talkId), String.valueOf(talkId), null);
    }

    public void setNewsAdapter(NewsListView newsAdapter) {
        adapter = newsAdapter;
    }

    public void setNewsListView(ListViewHost newsListView) {
        listView = newsListView;
        // Registers for scroll state, which drives exposure reports when scrolling stops.
        listView.addScrollListener(this);
    }

    @Override
    public void updateData() {
        refreshPresenter.updateData();
    }

    /**
     * Example: scrollToPosition2(5) with a list view set marks a pending scroll to 5 and reloads
     * list data; the scroll itself happens in onGetListSuccess. NO_POSITION or a missing list view
     * does nothing.
     */
    public void scrollToPosition2(int position) {
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        if (listView == null) {
            return;
        }

        pendingScroll = true;
        pendingPosition = position;
        loadListData();
    }

    public void setScrollY(int scrollY) {
        this.scrollY = scrollY;
    }

    public final void loadListData() {
        refreshPresenter.getListData(this.requestParams);
    }

    @Override
    public void onLoadMoreFail(Throwable e) {

    }

    @Override
    public void onLoadMoreSuccess(CardItem3 pageResponse) {
        if (null != listener) {
            listener.onTalkInfo(pageResponse.getTalkInfo());
        }
    }

    @Override
    public void onGetListFail(Throwable e) {
        // A failed reload drops the pending scroll, so a later success does not act on a stale
        // position.
        if (pendingScroll) {
            pendingScroll = false;
            pendingPosition = RecyclerView.NO_POSITION;
        }
    }

    @Override
    public void onGetListSuccess(CardItem3 pageResponse) {
        if (pendingScroll) {
            // Scrolls only when a position is pending, clamps a negative scrollY to 0, reports the
            // visible range, then clears the request.
            if (pendingPosition != RecyclerView.NO_POSITION) {
                listView.smoothScrollToPosition(pendingPosition);
            }
            if (scrollY < 0) {
                scrollY = 0;
            }
            ExposeReporter.getInstance().reportNewsRange(fragment.getContext(), getTalkId(), listView, adapter, scrollY,
                    pendingPosition, false);
            pendingPosition = RecyclerView.NO_POSITION;
            pendingScroll = false;
        }
    }

    @Override
    public void onRefreshFail(Throwable e) {

    }

    @Override
    public void onRefreshSuccess(CardItem3 pageResponse) {
        if (null != listener) {
            listener.onTalkInfo(pageResponse.getTalkInfo());
        }
        // Needs the fragment set: it schedules the fragment's video check and reports exposure
        // with isRefresh true.
        fragment.scheduleVideoCheck();
        exposeList(listView, true);
    }

    /**
     * Fixed values passed to every report: page size 10 here and page type 4 below.
     */
    public int getPageSize() {
        return 10;
    }

    public String getTalkId() {
        return String.valueOf(talkId);
    }

    public int getPageType() {
        return 4;
    }

    public void reportTime() {
        ExposeReporter.getInstance().updateCardPosition(getTalkId(), getPageType(), getPageSize());
    }

    public void setFragment(TalkFeedFragment fragment) {
        this.fragment = fragment;
    }

    public void setListener(TalkListener listener) {
        this.listener = listener;
    }

    public interface TalkListener {
        void onTalkInfo(TalkInfo info);
    }

    /**
     * Reports exposure of the given list's cards for this talk through the shared adapter.
     */
    public final void exposeList(ListViewHost list, boolean isRefresh) {
        ExposeReporter.getInstance().reportNews(fragment.getContext(), getTalkId(), list, adapter, isRefresh);
    }

    @Override
    public void onScrolled(ListViewHost view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                           int absoluteScrollX,
                           int absoluteScrollY) {
    }

    @Override
    public void onScrollStateChanged(ListViewHost view, int scrollState) {
        // Reports once scrolling stops, for ListView or RecyclerView hosts only; both kinds use 0
        // for idle, so the RecyclerView constant works for either.
        if (view instanceof ListView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                exposeList(view, false);
            }
        } else if (view instanceof RecyclerView) {
            if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                exposeList(view, false);
            }
        }
    }

    @Override
    public void clickRefresh() {

    }
}
