package unnamed;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.List;

/**
 * The video-collection strip of a video article's comment page (view type 67, layout
 * news_video_collection_view): a horizontal list of the collection's videos loaded so far
 * (Callback3.cards), each a VideoCollectionViewHolder2 row that marks the video being watched and
 * switches the page to the tapped one. The list view is added to the inflated layout here.
 */
public class VideoCollectionEntryViewHolder extends RecyclerView.ViewHolder {
    public final RecyclerView listView;
    public final CollectionAdapter adapter = new CollectionAdapter();

    public VideoCollectionEntryViewHolder(View itemView) {
        super(itemView);
        listView = new RecyclerView(itemView.getContext());
        listView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        listView.setAdapter(adapter);
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(listView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows the collection of the article's card and scrolls to the video being watched. The
     * strip looks the same whether the article came from a push (fromPush) or not.
     */
    public void bind(Card card, boolean fromPush, Callback3 collection) {
        adapter.current = card;
        adapter.cards.clear();
        if (collection != null && collection.cards != null) {
            adapter.cards.addAll(collection.cards);
        }
        adapter.notifyDataSetChanged();
        int index = adapter.indexOfCurrent();
        if (index > 0) {
            listView.scrollToPosition(index);
        }
    }

    /** The rows of the strip. */
    public static class CollectionAdapter extends RecyclerView.Adapter<VideoCollectionViewHolder2> {
        public Card current;
        public final List<Card> cards = new ArrayList<>();

        public final int indexOfCurrent() {
            for (int i = 0; current != null && i < cards.size(); i++) {
                if (android.text.TextUtils.equals(cards.get(i).docid, current.docid)) {
                    return i;
                }
            }
            return -1;
        }

        @Override
        public VideoCollectionViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoCollectionViewHolder2(parent);
        }

        @Override
        public void onBindViewHolder(VideoCollectionViewHolder2 holder, int position) {
            holder.bind(current, cards.get(position));
        }

        @Override
        public int getItemCount() {
            return cards.size();
        }
    }
}
