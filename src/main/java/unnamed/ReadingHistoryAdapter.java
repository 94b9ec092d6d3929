/*
 * A RecyclerView adapter for the reading history list, built on HeaderFooterAdapter's dataList. It
 * picks one of three view holder types for each card from the card's display type and light mode.
 * It binds each card together with the shared click handler. NewsListView callers are served
 * through the count, item lookup, emptiness and resetList members, which read dataList or pass a
 * new list to updateData.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.BaseReadingHistoryViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistoryNoImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistorySingleImageViewHolder;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.viewholder.ReadingHistorySmallVideoViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class ReadingHistoryAdapter extends HeaderFooterAdapter<Card> implements NewsListView {
    public final CardClickHandler listener;

    public ReadingHistoryAdapter(CardClickHandler listener) {
        super();
        this.listener = listener;
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }


    @Override
    public ListViewHost getNewsList() {
        return null;
    }

    @Override
    public void resetList(List<Card> newsList, boolean b) {
        // The boolean is ignored; the list goes to the base class's updateData with null as the
        // second argument.
        updateData(newsList,null);
    }

    @Override
    public Card getNewsItem(int position) {
        // The position indexes dataList directly, so it must lie between 0 and getNewsCount() - 1.
        return dataList.get(position);
    }

    @Override
    public void removeRow(View view) {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> iRefreshPagePresenter) {

    }

    @Override
    public void setNewsListView(ListViewHost listViewHost) {

    }


    @Override
    public int getUserItemViewType(int position) {
        // In light mode, display types 0 and 10 give 0, types 20 to 23 give 2 and any other type
        // gives 1; outside light mode every row is 0. Example: displayType 21 in light mode gives
        // 2, which is the small-video holder.
        Card card = getNewsItem(position);
        if (ProfileIconUtils.isLightMode()) {
            switch (card.displayType) {
                case 0:
                case 10:
                    return 0;

                case 20:
                case 21:
                case 22:
                case 23:
                    return 2;

                default:
                    return 1;
            }
        } else {
            return 0;
        }
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = dataList.get(position);
        // Holders that don't extend BaseReadingHistoryViewHolder are left unbound.
        if (holder instanceof BaseReadingHistoryViewHolder) {
            ((BaseReadingHistoryViewHolder) holder).bind(card, listener);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case 0:
                return new ReadingHistoryNoImageViewHolder(parent);
            case 1:
                return new ReadingHistorySingleImageViewHolder(parent);
            case 2:
                return new ReadingHistorySmallVideoViewHolder(parent);
            // Unknown types fall back to the single-image holder, the same as type 1.
            default:
                return new ReadingHistorySingleImageViewHolder(parent);
        }
    }

}
