/*
 * Shows MiguChannelCard items in a header/footer RecyclerView adapter and keeps their favorite
 * state in step with ZhiboFavoriteEvent events. It registers with the default EventBus when
 * attached to a RecyclerView and unregisters on detach, so events are handled only in between, on
 * the main thread, where changing dataList and sending notifications belong. resetList filters
 * incoming cards down to MiguChannelCard before handing them to updateData. Each row gets a
 * MiguTVProgramViewHolder built with the presenter field.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.migu.MiguChannelCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.MiguBasePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.favorite.presentation.MiguFavoritePresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.personalpage.viewholder.MiguTVProgramViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MiguChannelAdapter extends HeaderFooterAdapter<MiguChannelCard> implements ComicAlbumSource<Card> {

    public MiguBasePresenter presenter;

    public MiguChannelAdapter(Context context) {
        LayoutInflater.from(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ZhiboFavoriteEvent topicEvent) {
        if (topicEvent == null)
            return;

        if (topicEvent instanceof ZhiboFavoriteEvent) {
            updateFavoriteState(topicEvent);
        }
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    /**
     * Finds the first card whose display action equals the event action, ignoring case. An empty
     * or null action does nothing, and so does an action that matches no card.
     */
    public final void updateFavoriteState(ZhiboFavoriteEvent event) {
        String action = event.action;
        int favortieFlag = event.favoriteFlag;
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // On the favorites screen, flag 1 only marks the card as favorite, while any other flag
        // removes the card. When that removal leaves the list empty, the presenter gets
        // onError2(null).
        if (presenter instanceof MiguFavoritePresenter) {
            for (int i = 0, size = dataList.size(); i < size; i++) {
                if (action.equalsIgnoreCase(dataList.get(i).mDisplayInfo.action)) {
                    if (favortieFlag == 1) {
                        dataList.get(i).isFavorite = true;
                        notifyDataSetChanged();
                    } else {
                        dataList.remove(i);
                        notifyItemRemoved(i);
                        if (dataList.size() == 0) {
                            presenter.onError2(null);
                        }
                    }
                    // The method returns right after the first match, which matters after a
                    // removal because size was cached before the loop began. For example, with
                    // three cards and a match at index 1, the list drops to two and the loop never
                    // touches index 2.
                    return;
                }
            }
        } else {
            // On other screens the card stays in the list and only its isFavorite is set, to true
            // for flag 1 and false for any other value.
            for (int i = 0, size = dataList.size(); i < size; i++) {
                if (action.equalsIgnoreCase(dataList.get(i).mDisplayInfo.action)) {
                    dataList.get(i).isFavorite = (favortieFlag == 1);
                    notifyDataSetChanged();
                    break;
                }
            }
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The isRegistered check keeps a second attach from registering twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        if (EventBus.getDefault().isRegistered(this)) {
            // Unregistering before super means no event is handled after the adapter leaves the
            // RecyclerView.
            EventBus.getDefault().unregister(this);
        }
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        MiguTVProgramViewHolder miguTVProgramViewHolder = (MiguTVProgramViewHolder) holder;
        // position is used directly as an index into dataList. The cast depends on
        // onCreateUserViewHolder always building a MiguTVProgramViewHolder.
        miguTVProgramViewHolder.bindItem(dataList.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        return new MiguTVProgramViewHolder(parent, presenter);
    }

    @Override
    public void resetList(List<Card> dataList, boolean isRefresING) {
        // Only MiguChannelCard entries are kept, in their original order; for example, five cards
        // of which three are MiguChannelCard pass three on. The isRefresING flag is ignored here.
        List<MiguChannelCard> cards = new ArrayList<>();
        final int itemCount = dataList.size();
        for (int i = 0; i < itemCount; i++) {
            if (dataList.get(i) instanceof MiguChannelCard)
                cards.add((MiguChannelCard) dataList.get(i));
        }
        updateData(cards, null);
    }
}
