/*
 * Recycler adapter showing MiGuMovieCard items and syncing their favorite state with
 * FavoriteActionEvent posts on the default EventBus, subscribed only while attached to a
 * RecyclerView. Under a MiguFavoritePresenter an unfavorite removes the item rather than clearing
 * its flag.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiGuMovieCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder.MiguMovieViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguMovieAdapter2 extends HeaderFooterAdapter<MiGuMovieCard> implements ComicAlbumSource<Card> {

    /**
     * Passed as-is to each new holder, so it must be set before the first holder is created.
     */
    public MiguBasePresenter presenter;

    public MiguMovieAdapter2(Context context) {
        LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new MiguMovieViewHolder(parent, presenter);
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        MiguMovieViewHolder mMiGuMovieViewHolder = (MiguMovieViewHolder) holder;
        mMiGuMovieViewHolder.bindItem(dataList.get(position));
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * Keeps MiGuMovieCard entries in their order, so [movie A, other card B, movie C] becomes [A,
     * C] before updateData.
     */
    @Override
    public void resetList(List<Card> src, boolean isNewChannel) {
        List<MiGuMovieCard> movieCards = new ArrayList<>();
        int size = src.size();
        for (int i = 0; i < size; i++) {
            if (src.get(i) instanceof MiGuMovieCard) {
                movieCards.add((MiGuMovieCard) src.get(i));
            }
        }
        updateData(movieCards, null);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The check is needed because EventBus throws when an object registers twice, and the
        // adapter may be attached again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        // Unregistering on detach stops events reaching an adapter no longer attached to a list.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    /**
     * MAIN delivery keeps the notify calls below on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FavoriteActionEvent baseEvent) {
        if (baseEvent != null && baseEvent instanceof FavoriteActionEvent) {
            updateFavoriteState(baseEvent);
        }
    }

    public final void updateFavoriteState(FavoriteActionEvent event) {
        // action carries the docid to match, compared ignoring case; favoriteFlag 1 means
        // favorited and any other value means not.
        String action = event.action;
        int favoriteFlag = event.favoriteFlag;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        if (presenter instanceof MiguFavoritePresenter) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (action.equalsIgnoreCase(dataList.get(i).docid)) {
                    if (favoriteFlag == 1) {
                        dataList.get(i).isFavorite = true;
                        notifyDataSetChanged();
                    } else {
                        // In the favorites list an unfavorited item is removed, and when the list
                        // becomes empty the presenter is told via onError2(null).
                        dataList.remove(i);
                        notifyItemRemoved(i);
                        if (dataList.size() == 0) {
                            presenter.onError2(null);
                        }
                    }
                    // Only the first matching item changes; the break also keeps the loop, whose
                    // bound was read before removal, from indexing past the shrunk list.
                    break;
                }
            }

        } else {
            int size = dataList.size();
            boolean isFavorite;
            for (int i = 0; i < size; i++) {
                if (action.equalsIgnoreCase(dataList.get(i).docid)) {
                    isFavorite = favoriteFlag == 1;
                    dataList.get(i).isFavorite = isFavorite;
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }
}
