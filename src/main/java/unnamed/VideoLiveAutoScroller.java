/*
 * Advances a news list to the next live video card and starts its playback once scrolling settles.
 * scrollToNextVideo moves position forward, then scrolls either a ListView directly or a
 * RecyclerView through a shared snap-to-start smooth scroller. It then registers scrollListener,
 * which finds the view showing that card when the scroll state reaches 0, asks it to play and
 * unregisters itself.
 */
package unnamed;

import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseCardView;
import com.wellatro.news.ui.newslist.cardWidgets.video.VideoLiveBaseViewHolder;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;

public class VideoLiveAutoScroller {
    public final NewsListView newsProvider;
    public RecyclerView.SmoothScroller mSmoothScroller;
    /**
     * Index of the current card; starting at -1 means the first scrollToNextVideo call targets
     * item 0.
     */
    public int position = -1;

    public VideoLiveAutoScroller(NewsListView provider) {
        newsProvider = provider;
    }


    public void setPosition(int pos) {
        position = pos;
    }

    public void scrollToNextVideo() {
        // The index advances even when the new item is out of range or not a VideoLiveCard, so the
        // next call moves one further.
        ++position;
        if (position >= 0 && position < newsProvider.getNewsCount() && newsProvider.getNewsItem(position) instanceof VideoLiveCard) {
                if (newsProvider.getNewsList() instanceof ListView) {
                    newsProvider.getNewsList().smoothScrollToPositionFromTop(position, 0);
                } else if (newsProvider.getNewsList() instanceof RecyclerView) {
                    RecyclerView recyclerView = (RecyclerView) newsProvider.getNewsList();
                    // getSmoothScroller returns null when the list is not a View; then no
                    // RecyclerView scroll starts, but the listener is still added.
                    RecyclerView.SmoothScroller smoothScroller = getSmoothScroller();
                    if (smoothScroller != null) {
                        smoothScroller.setTargetPosition(position);
                        recyclerView.getLayoutManager().startSmoothScroll(smoothScroller);
                    }
                }
                newsProvider.getNewsList().addScrollListener(scrollListener);
        }
    }


    public final ListViewHost.ScrollListener scrollListener = new ListViewHost.ScrollListener() {
        @Override
        public void onScrollStateChanged(ListViewHost listView, int scrollState) {
            // State 0 plays the card at position and then unregisters; state 1 unregisters without
            // playing; other states keep the listener.
            if (scrollState == 0) {
                Object card = newsProvider.getNewsItem(position);
                for (int i = 0; i < listView.getChildCount(); i++) {
                    final View item = listView.getChildAt(i);
                    // Card views are matched by identity with the target item, while RecyclerView
                    // children that are not card views are checked through their view holder
                    // instead. The first match plays and the loop stops.
                    if (item instanceof VideoLiveBaseCardView) {
                        VideoLiveBaseCardView cardView = (VideoLiveBaseCardView) listView.getChildAt(i);
                        if (cardView.getCard() == card) {
                            cardView.playWithFlag(false);
                            break;
                        }
                    } else {
                        if (listView instanceof RecyclerView) {
                            RecyclerView recyclerView = (RecyclerView) listView;
                            if (recyclerView.getChildViewHolder(item) instanceof VideoLiveBaseViewHolder) {
                                VideoLiveBaseViewHolder holder = (VideoLiveBaseViewHolder) recyclerView.getChildViewHolder(item);
                                if (holder.getCard() == card) {
                                    holder.requestPlay(false, true);
                                    break;
                                }
                            }
                        }
                    }
                }
                listView.removeScrollListener(this);
            } else if (scrollState == 1) {
                listView.removeScrollListener(this);
            }
        }

        @Override
        public void onScrolled(ListViewHost view, int firstVisibleItem, int visibleItemCount, int totalItemCount,
                               int pxVisible, int pxTotal) {
        }

    };

    public final RecyclerView.SmoothScroller getSmoothScroller() {
        // Created once and reused; each scroll only resets its target position.
        if (mSmoothScroller == null && newsProvider != null && newsProvider.getNewsList() instanceof View) {
            mSmoothScroller = new LinearSmoothScroller(((View) newsProvider.getNewsList()).getContext()) {
                @Override
                public int getVerticalSnapPreference() {
                    // Snaps the target item's top to the list's top, matching the zero offset used
                    // for ListView.
                    return SNAP_TO_START;
                }
            };
        }
        return mSmoothScroller;
    }
}
