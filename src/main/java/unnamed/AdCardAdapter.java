/*
 * Shows advertisement cards in a RecyclerView, with one placeholder row when there are none.
 * getItemCount and getItemViewType test the same null-or-empty condition. A null or empty list
 * therefore gives one row of type 0, inflated from the empty layout. A non-empty list gives one
 * row of type 1 per card, backed by a download item layout and bound with the whole list plus its
 * own card.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.navibar.profile.naviprofile.download.DownloadItemLayout;

import java.util.ArrayList;

public class AdCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null and empty both mean the placeholder row.
     */
    public ArrayList<AdvertisementCard> cards;

    public void setCards(ArrayList<AdvertisementCard> cards) {
        this.cards = cards;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Reports one row when there is nothing to show, so the placeholder appears; e.g. 0 cards
        // give 1 row, 3 cards give 3.
        if (cards == null || cards.size() == 0) {
            return 1;
        } else {
            return cards.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (cards == null || cards.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Placeholder holders are skipped, so cards.get is reached only when the list is
        // non-empty.
        if (holder instanceof DownloadItemViewHolder) {
            DownloadItemViewHolder cardHolder = (DownloadItemViewHolder) holder;
            cardHolder.bind(cards, cards.get(position));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 1 comes only from a non-empty list; any other type gets the empty placeholder.
        if (viewType == 1) {
            return new DownloadItemViewHolder(this, new DownloadItemLayout(parent.getContext()));
        } else {
            return new EmptyViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.navi_download_empty_item, parent, false));
        }
    }
}
