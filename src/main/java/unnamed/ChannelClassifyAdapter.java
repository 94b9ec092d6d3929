/*
 * RecyclerView adapter that shows Card rows, binding each through a MiguChannelClassifyViewHolder
 * with the presenter. It also serves as the NewsListView for that presenter. The constructor
 * registers the adapter as the presenter's model, and resetList replaces the rows through
 * updateData. Row clicks go to an external OnItemClickListener, but a holder gets a click handler
 * only if a listener was set when that holder was created. Setting selectedIndex rebinds every
 * row. Many of the NewsListView methods do nothing or return null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.channel.common.IChannelPresenter;
import com.wellatro.news.ui.newslist.newstructure.migutv.navi.presentation.viewholder.MiguChannelClassifyViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class ChannelClassifyAdapter extends HeaderFooterAdapter<Card>
        implements NewsListView {
    public final ModelHolder presenter;
    public ChannelClassifyAdapter.OnItemClickListener clickListener;
    public int selectedIndex;

    public ChannelClassifyAdapter(ModelHolder presenter) {
        super();
        this.presenter = presenter;
        // Hands this adapter to the presenter as its model; the same presenter is later passed to
        // each bound card.
        this.presenter.setModel(this);
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // Every row is rebound, because the old selected position is not kept to refresh only the
        // affected rows.
        notifyDataSetChanged();
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    public final OnItemClickListener getClickListener() {
        return clickListener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card card = dataList.get(position);
        // Holders of other types, such as BaseViewHolder2, are left unbound.
        if (holder instanceof MiguChannelClassifyViewHolder) {
            ((MiguChannelClassifyViewHolder) holder).bindCard(card, presenter);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // getUserItemViewType returns 0 for every position, so user rows always get
        // MiguChannelClassifyViewHolder; BaseViewHolder2 covers any other view type.
        switch (viewType) {
            case 0:
                holder = new MiguChannelClassifyViewHolder(parent);
                break;
            default:
                holder = new BaseViewHolder2(parent.getContext());
        }
        // The listener is checked once here, so holders created before setClickListener ran get no
        // click handler until they are recreated.
        attachClickListener(holder);
        return holder;
    }

    @Override
    public int getUserItemViewType(int position) {
        return 0;
    }

    @Override
    public void resetList(List<Card> list, boolean isLoadedAll) {
        // isLoadedAll is ignored; updateData gets the new list and null.
        updateData(list, null);
    }

    @Override
    public void setNewsListView(ListViewHost listView) {
    }

    @Override
    public void onVisibleToUser() {
    }

    @Override
    public void onInVisibleToUser() {
    }

    public final void attachClickListener(final RecyclerView.ViewHolder holder) {
        View view = holder == null ? null : holder.itemView;
        if (view == null) {
            return;
        }
        if (getClickListener() != null) { // If controlled by external listener
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so it reflects the row's current layout
                    // rather than its position at creation.
                    notifyItemClick(v, holder.getLayoutPosition());
                }
            });
        }
    }

    public final void notifyItemClick(View view, int position) {
        // Passes this adapter as the NewsListView argument, with the clicked view and position.
        getClickListener().onItemClick(this, view, position);
    }

    @Override
    public Card getNewsItem(int index) {
        return dataList.get(index);
    }

    @Override
    public void removeRow(View rowView) {

    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {

    }

    @Override
    public ListViewHost getNewsList() {
        // Returns null because no host list view is behind this adapter.
        return null;
    }

    @Override
    public IChannelPresenter getPresenter() {
        return null;
    }

    /**
     * May be null; only holders created afterwards pick up a non-null listener.
     */
    public void setClickListener(@Nullable OnItemClickListener listener) {
        this.clickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(NewsListView adapter, View v, int pos);
    }
}
