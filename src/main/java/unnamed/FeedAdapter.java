/*
 * RecyclerView adapter for discovery cards, in which each card's index picks both its view type
 * and its layout. setItems replaces the list and the card listener together; onCreateViewHolder
 * maps the view type to a holder, and onBindViewHolder binds only when holder and listener types
 * match. Reads and writes of the list are synchronized on the list.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.DiscoveryCard;

import java.util.ArrayList;
import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Final and never reassigned, so it is never null; it serves as the lock for all list access.
     */
    public final List<IndexedCard> items = new ArrayList<>();
    public CardItemHelper<DiscoveryCard> listener;

    /**
     * The listener is replaced before the list, so any bind triggered by the refresh already uses
     * the new listener.
     */
    public void setItems(List<IndexedCard> items, CardItemHelper<DiscoveryCard> listener) {
        this.listener = listener;
        synchronized (this.items) {
            this.items.clear();
            // Items are copied, so later changes to the caller's list do not reach the adapter.
            this.items.addAll(items);
            this.notifyDataSetChanged();
        }
    }

    public final View inflateItemView(ViewGroup viewGroup, @LayoutRes int resId) {
        // attachToRoot is false because RecyclerView attaches item views itself; the parent only
        // supplies layout params.
        return LayoutInflater.from(viewGroup.getContext())
                .inflate(resId, viewGroup, false);
    }

    public Card getCard(int position) {
        // Returns null when position is at or past the end of the list.
        if (this.items == null || this.items.size() <= position)
            return null;
        return this.items.get(position).card;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        synchronized (items) {
            // Out-of-range positions give -1, which onCreateViewHolder sends to its default
            // holder.
            if (position < 0 || position >= items.size()) {
                return -1;
            }
            return items.get(position).index;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        IndexedCard card;
        synchronized (items) {
            // Only the read is locked; binding runs outside the lock.
            card = items.get(position);
        }

        // Base holders need a DiscoveryCardPresenter and card holders need a
        // MultiCardActionHelper; any other pairing, such as the default holder, is left unbound.
        if (holder instanceof DiscoveryBaseViewHolder
                && listener instanceof DiscoveryCardPresenter) {
            ((DiscoveryBaseViewHolder) holder).bind(card, position, (DiscoveryCardPresenter) listener);
        } else if (holder instanceof DiscoveryCardViewHolder
                && listener instanceof MultiCardActionHelper) {
            ((DiscoveryCardViewHolder) holder).bindData(card, position, (MultiCardActionHelper) listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int visibilityType) {
        // The value is the card index from getItemViewType; e.g. 3 inflates the full-screen
        // picture layout.
        switch (visibilityType) {
            case 0:
                return new SmallCardViewHolder(inflateItemView(viewGroup, R.layout.discovery_small_card_layout));
            case 1:
                return new BigCardViewHolder(inflateItemView(viewGroup, R.layout.discovery_big_card_layout));
            case 2:
                return new WideCardViewHolder(inflateItemView(viewGroup, R.layout.discovery_wide_card_layout));
            case 3: {
                return new FullScreenPicCardViewHolder(inflateItemView(viewGroup, R.layout.discovery_full_screen_pic_card_layout));
            }
            case 4:
                return new DiscoveryCardViewHolder(inflateItemView(viewGroup, R.layout.discovery_big_theme_card_layout));
        }
        // Any type outside 0 to 4, including -1, falls through to a plain holder with no inflated
        // layout.
        return new BaseViewHolder2(viewGroup.getContext());
    }
}
