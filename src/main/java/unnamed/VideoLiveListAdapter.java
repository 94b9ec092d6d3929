/*
 * RecyclerView adapter for a list of cards that also serves as the news-list view for a presenter
 * and an advertisement delegate. The constructor registers the adapter as the delegate's listener;
 * the presenter and the host view are set later through their setters. VideoLiveCard items are
 * shown with ProfileMultiVideoViewHolder and every other card with a placeholder holder. Binding
 * passes each card, together with the delegate, to holders that accept extra data.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.profile.viewholder.video.ProfileMultiVideoViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.terra.DummyViewHolder;
import com.wellatro.thor.presentation.IRefreshPagePresenter;

import java.util.List;

public class VideoLiveListAdapter extends HeaderFooterAdapter<Card> implements NewsListView {
    public final AdvertisementCardDelegate newsListener;

    public ListViewHost newsListView;

    public IRefreshPagePresenter<Card> presenter;

    public VideoLiveListAdapter(Context context, AdvertisementCardDelegate newsListener) {
        this.newsListener = newsListener;
        newsListener.setListener(this);
    }

    @Override
    public void setNewsListView(ListViewHost newsListView) {
        this.newsListView = newsListView;
    }

    @Override
    public int getNewsCount() {
        return dataList.size();
    }

    @Override
    public ListViewHost getNewsList() {
        return newsListView;
    }

    @Override
    public void setPresenter(IRefreshPagePresenter<Card> presenter) {
        this.presenter = presenter;
    }

    @Override
    public IRefreshPagePresenter getPresenter() {
        return presenter;
    }

    @Override
    public Object getNewsItem(int position) {
        return dataList.get(position);
    }

    @Override
    public boolean isEmpty() {
        return dataList.isEmpty();
    }

    @Override
    public int getUserItemViewType(int position) {
        // View type 0 marks a VideoLiveCard. Every other card gets -1, which
        // onCreateUserViewHolder turns into a DummyViewHolder.
        Card item = dataList.get(position);
        if (item instanceof VideoLiveCard) {
            return 0;
        }
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateUserViewHolder(ViewGroup viewGroup, int viewType) {
        switch (viewType) {
            case 0:
                return new ProfileMultiVideoViewHolder(viewGroup);
            default:
                break;
        }
        return new DummyViewHolder(viewGroup);
    }

    @Override
    public void onBindUserViewHolder(RecyclerView.ViewHolder holder, int position) {
        Card data = dataList.get(position);
        // Only holders of this base type are bound, so placeholder holders stay unbound.
        if (holder instanceof BaseItemViewHolderWithExtraData) {
            BaseItemViewHolderWithExtraData h = (BaseItemViewHolderWithExtraData) holder;
            h.onBind(data, newsListener);
        }
    }

    @Override
    public void onInVisibleToUser() {

    }

    @Override
    public void onVisibleToUser() {

    }

    @Override
    public void removeRow(final View view) {
        // The passed view is not used. Removing a row asks the presenter to refresh its data, so
        // setPresenter must have been called first.
        presenter.updateData();
    }

    @Override
    public void resetList(List<Card> cards, boolean isNextPageExisting) {
        // The flag for a further page is not passed on. The list is replaced with the given cards,
        // with null as the second argument.
        updateData(cards, null);
    }
}
