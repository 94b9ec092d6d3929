package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaRecommendCard;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the recommended-media card (RecommendWeMediaCardViewHolder): one WeMediaViewHolder2 per
 * channel of the card. Follow, unfollow and profile taps on a row go to ChannelActions, which
 * reports them with the card's id as page name and the list's source type.
 */
public class WeMediaRecommendAdapter extends RecyclerView.Adapter<WeMediaViewHolder2> {

    public final Context context;
    public final List<Channel> channels = new ArrayList<>();
    /** The card's presenter, set by the holder; the rows report through itemActions. */
    public WeMediaCardPresenter<WeMediaRecommendCard> presenter;
    public RefreshData refreshData;
    public WeMediaRecommendCard card;
    /** Row click handling, shared by all rows; setRefreshInfo updates its page name and source type. */
    public ChannelActions itemActions = new ChannelActions(null, 0);

    public WeMediaRecommendAdapter(Context context) {
        this.context = context;
    }

    public void setPresenter(WeMediaCardPresenter<WeMediaRecommendCard> presenter) {
        this.presenter = presenter;
    }

    /** Shows the card's channels, replacing the previous card's. */
    public void setData(WeMediaRecommendCard card) {
        this.card = card;
        channels.clear();
        if (card != null && card.getChannelList() != null) {
            channels.addAll(card.getChannelList());
        }
        notifyDataSetChanged();
    }

    /** The list the card sits in: its source type and the card id go with every row action. */
    public void setRefreshInfo(RefreshData refreshData, WeMediaRecommendCard card) {
        this.refreshData = refreshData;
        this.card = card;
        itemActions.pageName = card == null ? null : card.id;
        itemActions.sourceType = refreshData == null ? 0 : refreshData.sourceType;
    }

    @NonNull
    @Override
    public WeMediaViewHolder2 onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new WeMediaViewHolder2(parent, itemActions);
    }

    @Override
    public void onBindViewHolder(@NonNull WeMediaViewHolder2 holder, int position) {
        holder.bind(channels.get(position));
    }

    @Override
    public int getItemCount() {
        return channels.size();
    }
}
