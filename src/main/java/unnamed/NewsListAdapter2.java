/*
 * Adapts the news feed's cards for a RecyclerView and also serves as the feed's view contract and
 * as the ad card callback. The presenter pushes lists through resetList, which diffs only on user
 * refreshes and passes the list to ReadRecorder2. The visibility callbacks register and unregister
 * this object with the default EventBus, so push-status and refresh events reach it only while it
 * is shown. Setting the list view adds scroll listeners that pre-cache visible videos on scroll
 * state 0. Ad callbacks share, remove or count exposures of ad cards.
 */
package unnamed;

import android.content.Context;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.news.ui.profile.data.NewProfileComment;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsListAdapter2 extends UserItemAdapter<Card, AdvertisementCardDelegate> implements NewsListView, AdCardCallback {
    /**
     * Created by the first constructed adapter and kept for all later ones; view type -999 gets a
     * capacity of 0, so holders of that type are never kept in it.
     */
    public static RecyclerView.RecycledViewPool sharedRecycledPool;
    public IRefreshPagePresenter<Card> presenter;
    public ListViewHost newsListView;

    public final TransformListener viewListener;
    /** True between onVisibleToUser and onInVisibleToUser; ad cards show their feedback toggle only then. */
    public boolean visibleToUser;
    public NewsListAdapter2(AdvertisementCardDelegate delegate, TransformListener adapterListener) {
        super(CardTypeRegistry.getInstance(), delegate);
        this.viewListener = adapterListener;
        // The feed is the delegate's list, as the other card adapters hand themselves over: its
        // video cards report play positions and continuous play through it.
        delegate.setPresenter(this);
        delegate.setListener(this);

        if (sharedRecycledPool == null) {
            sharedRecycledPool = new RecyclerView.RecycledViewPool();
            sharedRecycledPool.setMaxRecycledViews(-999, 0);
        }
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public Object getNewsItem(int position) {
        // Returns null for a null list or any index get rejects, so callers such as the scroll
        // listener and onAdExposed can test the result with instanceof without bounds checks.
        try {
            if (dataList == null) {
                return null;
            }
            return dataList.get(position);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ListViewHost getNewsList() {
        return newsListView;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public int getUserItemViewType(int position) {
        return super.getUserItemViewType(position);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            Card card = dataList.get(position);
            // Profile comments bypass the superclass bind: they are wrapped and bound only when
            // the holder is a BaseViewHolder5, otherwise left unbound.
            if (card instanceof NewProfileComment) {
                ProfileCommentWrapper commentWrapper = new ProfileCommentWrapper();
                commentWrapper.setNewProfileComment((NewProfileComment) card);
                if (holder instanceof BaseViewHolder5) {
                    ((BaseViewHolder5) holder).bind(commentWrapper, extraData);
                }
            } else {
                super.onBindUserViewHolder(holder, position);
            }
        } catch (Exception e) {
            CardBlockFilter.recordBrokenType(getUserItemViewType(position));
            AnalyticsReporter.reportError(e);
            AnalyticsReporter.reportEventWithPair((Context) null, "broken_card", "onBindViewHolder",
                    holder.getClass().getSimpleName());
        }
        LogUtils3.verbose("NewRecyclerViewAdapter", "bindHolder: " + holder.getClass().getSimpleName());
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        // Logs the creation time of every holder in milliseconds.
        long ms = System.currentTimeMillis();
        RecyclerView.ViewHolder viewHolder = super.onCreateUserViewHolder(parent, viewType);
        long ms2 = System.currentTimeMillis();
        LogUtils3.warn("CreateViewHolder", "time = " + (ms2 - ms));
        return viewHolder;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushStatusEvent event) {
        // Only status 0 reloads the list; other statuses are ignored.
        if (event.status == 0) {
            presenter.updateData();
        }
    }

    @Override
    public void onInVisibleToUser() {
        // EventBus.register throws for an object already registered, so both register and
        // unregister are guarded by isRegistered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        visibleToUser = false;
    }

    @Override
    public void onVisibleToUser() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        visibleToUser = true;
        // Becoming visible passes the current list to ReadRecorder2 along with the presenter and
        // the list view.
        ReadRecorder2.getInstance().record(presenter, newsListView, dataList);
    }

    @Override
    public void removeRow(View view) {
        // The view is ignored; the whole list is reloaded through the presenter.
        presenter.updateData();
    }

    @Override
    public void resetList(List<Card> list, boolean userRefresh) {
        // getNewsList() must be a View here or the cast throws; the new list goes to
        // AdCardImageLoader.bindAdCards before the data is replaced.
        AdCardImageLoader.bindAdCards((View) getNewsList(), list);
        // Only a user refresh passes a CardDiffCallback from the old list to the new one; other
        // resets pass null.
        if(userRefresh) {
            updateData(list, new CardDiffCallback(dataList, list));
        } else {
            updateData(list, null);
        }
        ReadRecorder2.getInstance().record(presenter, newsListView, list);
    }

    @Override
    public void setNewsListView(ListViewHost listView) {
        this.newsListView = listView;
        boolean isRecyclerView = listView instanceof RecyclerView;
        // viewListener sees every scroll event; the second listener reacts only to state 0.
        listView.addScrollListener(viewListener);
        listView.addScrollListener(new ListViewHost.ScrollListener() {
            @Override
            public void onScrollStateChanged(ListViewHost listView, int newState) {
                if (newState == 0) {
                    int start = listView.getFirstVisiblePos();
                    int end = listView.getLastVisiblePos();
                    // Checks run only when the visible range starts at 0 or more and ends inside
                    // the list. For example, positions 3 to 6 of 10 are each checked, and every
                    // VideoLiveCard there with play position 0 is cached in the background.
                    if (start >= 0 && end < getNewsCount()) {
                        for (int i = start; i <= end && i < getNewsCount(); i++) {
                            if (getNewsItem(i) instanceof VideoLiveCard) {
                                if (((VideoLiveCard) getNewsItem(i)).getPlayPosition() == 0) {
                                    VideoCardUtils.cacheVideoInBackground((Card) getNewsItem(i));
                                }
                            }
                        }
                    }
                }
            }

            @Override
            public void onScrolled(ListViewHost listView, int newState, int dx, int dy, int firstVisiblePosition, int lastVisiblePosition) {
                return;
            }
        });
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReadRecorder2.RefreshEvent event) {
        // A refresh event records the current list again, as onVisibleToUser does.
        ReadRecorder2.getInstance().record(presenter, newsListView, dataList);
    }

    /** The share button of an ad card: opens the share dialog for the ad's landing page. */
    @Override
    public void onAdClick(AdvertisementCard ad) {
        // The share dialog needs a FragmentActivity's fragment manager; a null ad or any other
        // context does nothing.
        if (ad == null || !(extraData.context instanceof FragmentActivity)) {
            return;
        }
        ShareDialogFragment.ShareDialogBuilder builder = new ShareDialogFragment.ShareDialogBuilder();
        builder.setShareDataAdapter(new WebAdShareDataAdapter(ad.title, ad.summary, ad.getClickUrl(), ad.getImageUrl(), ad));
        ShareDialogFragment.newInstance(builder).show(((FragmentActivity) extraData.context).getSupportFragmentManager(), null);
    }

    /** A feedback (dislike) choice on an ad card: the ad leaves the list. */
    @Override
    public void onAdActionClick(View anchor, AdvertisementCard ad) {
        // A copy is edited so dataList isn't changed in place; remove drops the first equal card,
        // and the list is updated without a diff only when one was found.
        List<Card> cards = new ArrayList<>(dataList);
        if (cards.remove(ad)) {
            updateData(cards, null);
        }
    }

    /** An ad card at this position was on screen: it counts as one view of the ad. */
    @Override
    public void onAdExposed(int position, long timeInterval) {
        Object item = getNewsItem(position);
        // Positions that hold no ad record nothing, including out-of-range ones, where getNewsItem
        // gives null.
        if (item instanceof AdvertisementCard) {
            AdExposeManager.recordExpose((AdvertisementCard) item);
        }
    }

    @Override
    public boolean isVisible() {
        return visibleToUser;
    }

    /** Scrolls the list view by y pixels, spread over durationMs. */
    @Override
    public void scrollTo(final int y, long durationMs) {
        // Only a list view that is an android View can be scrolled; otherwise nothing happens.
        if (!(newsListView instanceof android.view.View)) {
            return;
        }
        final android.view.View list = (android.view.View) newsListView;
        android.animation.ValueAnimator animator = android.animation.ValueAnimator.ofInt(0, y);
        animator.setDuration(durationMs);
        animator.addUpdateListener(new android.animation.ValueAnimator.AnimatorUpdateListener() {
            private int done;

            @Override
            public void onAnimationUpdate(android.animation.ValueAnimator animation) {
                // The animator gives the running total from 0 to y, so each step scrolls by the
                // change since the last one: values 0, 40 and 100 scroll by 0, 40 and then 60, y
                // in all.
                int value = (Integer) animation.getAnimatedValue();
                list.scrollBy(0, value - done);
                done = value;
            }
        });
        animator.start();
    }
}
