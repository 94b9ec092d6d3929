/*
 * Adapter for a RecyclerView that shows five card classes. Each card's class picks a view type,
 * that view type picks a holder, and binding hands the card (and for most holders the
 * MiguPlayController) to that holder. While attached to a RecyclerView, the adapter is registered
 * on the default EventBus, and a ZhiboFavoriteEvent updates the favorite state of the matching
 * card and redraws it. The NewsListView methods other than resetList and the list accessors do
 * nothing or return null.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.CardDisplayInfo;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.migu.MiguMovieCategoryCard;
import com.wellatro.news.ui.migu.MiguMovieListCard;
import com.wellatro.news.ui.migu.MiguPersonalCenterCard;
import com.wellatro.news.ui.migu.MiguProgramListCard;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.MiguTVPersonalCenterViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieCategoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.presentation.viewholder.MovieListViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguChannelNormalViewHolder;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramListViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguCardAdapter extends HeaderFooterAdapter<Card> implements NewsListView {

    public final MiguPlayController presenter;

    public MiguCardAdapter(MiguPlayController presenter) {
        this.presenter = presenter;
    }

    /**
     * Runs on the main thread, so dataList and notifyItemChanged are touched from the UI thread.
     * Events arrive only between attach and detach, when the adapter is registered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZhiboFavoriteEvent event) {
        if (event != null && event instanceof ZhiboFavoriteEvent) {
            updateFavorite((ZhiboFavoriteEvent) event);
        }
    }

    /**
     * Finds the first card whose display action equals the event's action, ignoring case, sets its
     * favorite flag and redraws that row; later cards with the same action are left unchanged. A
     * null or empty action does nothing. For example, a favoriteFlag of 1 marks the card as a
     * favorite, while any other value, such as 0 or 2, clears it.
     */
    public final void updateFavorite(ZhiboFavoriteEvent event) {
        String action = event.action;
        int favorite = event.favoriteFlag;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // i counts the cards walked so far, so it is the matched card's index in dataList when it
        // is passed to notifyItemChanged.
        int i = 0;
        for (Card data : dataList) {
            CardDisplayInfo displayInfo = data.mDisplayInfo;
            if (displayInfo != null && action.equalsIgnoreCase(displayInfo.action)) {
                data.isFavorite = (favorite == 1) ? true : false;
                notifyItemChanged(i);
                break;
            }
            ++i;
        }
    }

    @Override
    public void removeRow(View view) {
    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> refreshPresenter) {
    }

    /**
     * Hands the new list to updateData with null as the second argument; cacheFlag is not used.
     */
    @Override
    public void resetList(List<Card> newsList, boolean cacheFlag) {
        updateData(newsList, null);
    }

    @Override
    public Card getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    /**
     * Maps the five card classes to view types 0 to 4, in the same order onCreateUserViewHolder
     * uses, and any other card to -1. For example, a MiguMovieListCard gives 3, which creates a
     * MovieListViewHolder.
     */
    @Override
    public int getUserItemViewType(int position) {
        final Card card = dataList.get(position);
        if (card instanceof MiguChannelCard) {
            return 0;
        } else if (card instanceof MiguProgramListCard) {
            return 1;
        } else if (card instanceof MiguMovieCategoryCard) {
            return 2;
        } else if (card instanceof MiguMovieListCard) {
            return 3;
        } else if (card instanceof MiguPersonalCenterCard) {
            return 4;
        } else {
            return -1;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {

            case 0:
                {
                    return new MiguChannelNormalViewHolder(viewGroup);
                }
            case 1:
                {
                    return new MiguProgramListViewHolder(viewGroup);
                }
            case 2:
                {
                    return new MovieCategoryViewHolder(viewGroup);
                }
            case 3:
                {
                    return new MovieListViewHolder(viewGroup);
                }
            case 4:
                {
                    return new MiguTVPersonalCenterViewHolder(viewGroup);
                }
            default:
                {
                    // Any view type outside 0 to 4, including -1, gets a BaseViewHolder2 built
                    // from the parent's context, and onBindUserViewHolder binds nothing to it.
                    return new BaseViewHolder2(viewGroup.getContext());
                }
        }
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final Card card = dataList.get(position);
        // The holder's class, not the view type, chooses the bind call. The personal-centre holder
        // casts the card to MiguPersonalCenterCard, which holds because that holder is only
        // created for view type 4. MovieCategoryViewHolder receives the card without the
        // presenter.
        if (viewHolder instanceof MiguChannelNormalViewHolder) {
            ((MiguChannelNormalViewHolder) viewHolder).bindCard(card, presenter);
        } else if (viewHolder instanceof MiguProgramListViewHolder) {
            ((MiguProgramListViewHolder) viewHolder).bindCard(card, presenter);
        } else if (viewHolder instanceof MovieCategoryViewHolder) {
            ((MovieCategoryViewHolder) viewHolder).bindItem(card);
        } else if (viewHolder instanceof MovieListViewHolder) {
            ((MovieListViewHolder) viewHolder).bindCard(card, presenter);
        } else if (viewHolder instanceof MiguTVPersonalCenterViewHolder) {
            ((MiguTVPersonalCenterViewHolder) viewHolder).bind((MiguPersonalCenterCard) card, presenter);
        }
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onVisibleToUser() {
    }

    @Override
    public void onInVisibleToUser() {
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check stops a second attach from registering again, which EventBus
        // rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregisters before the superclass detach, so no favorite event arrives once the adapter
        // leaves the RecyclerView. The check skips adapters that were never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * Returns null, as getPresenter does; callers must handle that.
     */
    @Override
    public ListViewHost getNewsList() {
        return null;
    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }
}
