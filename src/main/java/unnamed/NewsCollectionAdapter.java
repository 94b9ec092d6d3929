/*
 * Feeds a RecyclerView with a news collection's cards, picking per row between an article layout,
 * two video layouts and an extra vine row, and keeps the list scrolled to the card the presenter
 * holds as current. The presenter supplies that card and load-more, and the host list supplies the
 * layout manager, so both must be set before rows bind or scrolls run. listMode, channel and
 * reachedEnd together decide row count and view types.
 */
package unnamed;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newsmain.NewsActivity;
import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;
import com.wellatro.news.ui.newsmain.newscollection.presentation.NewsCollectionPresenter;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class NewsCollectionAdapter extends HeaderFooterAdapter<Card> implements NewsListView {
    public NewsCollectionPresenter presenter;
    public ListViewHost newsList;
    public int listMode;
    public String channel;
    public boolean reachedEnd;
    /**
     * Set at construction and again on attach to a RecyclerView; resetList compares it with the
     * clock to tell a load within the first 1000 ms from later ones.
     */
    public long createdAt = System.currentTimeMillis();

    @Override
    public int getNewsCount() {
        return getUserItemCount();
    }

    @Override
    public Object getNewsItem(int pos) {
        // Positions past the last card, such as the extra vine row, get a new empty Object instead
        // of an out-of-range get.
        if (pos >= dataList.size()) {
            return new Object();
        }
        Object obj = dataList.get(pos);
        return obj;
    }

    @Override
    public ListViewHost getNewsList() {
        return newsList;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    /**
     * Example: vine channel, 5 cards, reachedEnd false gives 6, and position 5 maps to view type
     * -1; any other channel, or an empty list, gives the plain card count.
     */
    @Override
    public int getUserItemCount() {
        // The vine channel adds a trailing "no more" row
        return isVineChannel() && !reachedEnd && dataList.size() > 0 ?
                dataList.size() + 1 :
                dataList.size();
    }

    @Override
    public int getUserItemViewType(int pos) {
        // The row past the cards is type -1; listMode 0 yields articles for any channel, otherwise
        // vine yields 2 and every other channel 1.
        if (pos >= dataList.size()) {
            return -1;
        }
        Card elt = dataList.get(pos);
        if (listMode == 0) {
            return 0;
        }
        if (isVineChannel()) {
            return 2;
        }
        return 1;
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public final boolean isVineChannel() {
        return TextUtils.equals(this.channel, "vine");
    }

    @Override
    public void onInVisibleToUser() {
    }

    @Override
    public void onVisibleToUser() {
    }

    public void refreshAndScroll() {
        // Rebinds every row, then queues the scroll back to the current card.
        notifyDataSetChanged();
        scrollToCurrentItem();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.createdAt = System.currentTimeMillis();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder vh, int pos) {
        // The instanceof chain lets the NoMoreViewHolder of the -1 row fall through unbound, since
        // dataList.get(pos) would be out of range there; only VideoCollectionViewHolder also
        // receives the whole list.
        if (vh instanceof ArticleViewHolder) {
            ((ArticleViewHolder) vh).bind(presenter.getCard(), dataList.get(pos));
        } else if (vh instanceof VideoCollectionViewHolder2) {
            ((VideoCollectionViewHolder2) vh).bind(presenter.getCard(), dataList.get(pos));
        } else if (vh instanceof VideoCollectionViewHolder) {
            ((VideoCollectionViewHolder) vh).bind(presenter.getCard(), dataList.get(pos), dataList);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int type) {
        // Types map as -1 to the no-more row, 0 to articles and 2 to VideoCollectionViewHolder; 1
        // and any other value get VideoCollectionViewHolder2.
        if (type == -1) {
            return new NoMoreViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_no_more_video, parent, false));
        }
        if (type == 0) {
            return new ArticleViewHolder(parent);
        }
        if (type == 2) {
            return new VideoCollectionViewHolder(parent);
        }
        return new VideoCollectionViewHolder2(parent);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Load-more fires only once reachedEnd is set and the holder just attached is the last
        // adapter row, e.g. 8 items and position 7 gives 8 - 7 = 1; the presenter is told how many
        // cards are already held.
        if (!dataList.isEmpty() && reachedEnd) {
            int curPos = holder.getAdapterPosition();
            int count = getItemCount();
            if (count - curPos == 1 || count < 1) {
                presenter.loadMoreIfNeeded(dataList.size());
            }
        }
    }

    @Override
    public void removeRow(View view) {
    }

    @Override
    public void resetList(List<Card> newDataList, boolean reset) {
        updateData(newDataList, null);
        // Only a vine reset within a second of creation or attach jumps to the current card, so
        // later loads leave the scroll position alone.
        if (isVineChannel() && System.currentTimeMillis() - createdAt < 1000L) {
            scrollToCurrentItem();
        }
    }

    public void scrollToCurrentItem() {
        // The row that many places before the current card goes to the top: 1 in article mode or
        // vine, 2 otherwise.
        scrollToOffset(listMode == 0 || isVineChannel() ? 1 : 2);
    }

    @Override
    public void setNewsListView(ListViewHost newsListV2) {
        this.newsList = newsListV2;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        // Any presenter other than a NewsCollectionPresenter fails this cast with
        // ClassCastException.
        this.presenter = (NewsCollectionPresenter) presenter;
    }

    /**
     * Returns the index of the first card whose docid equals the presenter's card; 0 means either
     * that index or no match, so callers must recheck the docid.
     */
    public final int findDocPosition(List<Card> cards) {
        if (cards == null || cards.isEmpty()) {
            return 0;
        }
        for (int index = 0; index < cards.size(); index++) {
            if (TextUtils.equals(((Card) this.presenter.getCard()).docid, cards.get(index).docid)) {
                return index;
            }
        }
        return 0;
    }

    public final void scrollToOffset(int offset) {
        // The scroll runs in a Runnable given to ThreadUtil.postDelayed with zero delay, reading
        // dataList and the presenter's card when it runs rather than now.
        ThreadUtil.postDelayed(new Runnable() {

            @Override
            public void run() {
                if (dataList != null && dataList.size() > 0) {
                    int pos = findDocPosition(dataList);
                    Card card = (Card) presenter.getCard();
                    // The docid recheck rejects a not-found 0, and pos - offset >= 0 skips scrolls
                    // near the top: current card at 3 with offset 2 puts position 1 at the top
                    // edge, at 1 nothing happens.
                    if (TextUtils.equals(card.docid, dataList.get(pos).docid) && pos - offset >= 0) {
                        // Requires newsList to be a NewsRecyclerViewV2 with a LinearLayoutManager,
                        // or these casts throw.
                        LinearLayoutManager manager = (LinearLayoutManager) ((NewsRecyclerViewV2) newsList).getLayoutManager();
                        manager.scrollToPositionWithOffset(pos - offset, 0);
                    }
                }
            }
        }, 0L);
    }

    public void setListMode(int mode) {
        this.listMode = mode;
    }

    public void setReachedEnd(boolean reachedEnd) {
        this.reachedEnd = reachedEnd;
        // Notifies whenever the trailing "no more" row may appear or disappear.
        if (isVineChannel() && dataList.size() > 0) {
            notifyDataSetChanged();
        }
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * One article row of the collection (listMode 0): picture, title, source and date; the row of
     * the article being read is marked selected. A tap on another article opens it in NewsActivity
     * the way VideoCollectionViewHolder2 opens a non-video card (source_type 7). No row layout of
     * this list is in the tree; item_news_collection_article and the ids read here are the holder's
     * own (inferred from the video rows beside it).
     */
    public static class ArticleViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public YdNetworkImageView image;
        public TextView title;
        public TextView source;
        public TextView date;
        public Card card;
        public boolean current;

        /**
         * Inflates without attaching to parent; the whole row routes taps to onClick.
         */
        public ArticleViewHolder(ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_news_collection_article, parent, false));
            image = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.title);
            source = itemView.findViewById(R.id.source);
            date = itemView.findViewById(R.id.date);
            itemView.setOnClickListener(this);
        }

        public void bind(Card localCard, Card collectedCard) {
            this.card = collectedCard;
            // localCard is the presenter's card; a null one leaves every row unselected and
            // clickable.
            this.current = localCard != null && TextUtils.equals(localCard.docid, collectedCard.docid);
            title.setText(collectedCard.title);
            source.setText(collectedCard.source);
            date.setText(DateUtils.format(collectedCard.date, itemView.getContext(), UserDataStore.getInstance().lastDiffTime));
            // Recycled holders keep the previous row's picture state, so both branches set it.
            if (TextUtils.isEmpty(collectedCard.image)) {
                image.setVisibility(View.GONE);
            } else {
                image.setVisibility(View.VISIBLE);
                image.setRequestUrl(collectedCard.image).build();
            }
            itemView.setSelected(current);
            title.setSelected(current);
        }

        @Override
        public void onClick(View v) {
            // Taps are ignored before the first bind and on the row matching the presenter's card;
            // otherwise the click is reported under NewsCollection before NewsActivity starts with
            // the card as newsData.
            if (card == null || current) {
                return;
            }
            CardClickReporter.getInstance().reportClick("NewsCollection", card);
            Intent intent = new Intent(itemView.getContext(), NewsActivity.class);
            intent.putExtra("newsData", card);
            intent.putExtra("source_type", 7);
            itemView.getContext().startActivity(intent);
        }
    }

    /**
     * Holds only the inflated item_no_more_video view; onBindUserViewHolder binds nothing into it.
     */
    public static class NoMoreViewHolder extends RecyclerView.ViewHolder {

        public NoMoreViewHolder(View view) {
            super(view);
        }
    }
}
