/*
 * Adapter for the RecCardItem entries of a recommendation card, built on BaseListAdapter with a
 * layout selector. Each item's type field is its view type, and items of type 0 are left unbound.
 * Other items get a name, source, comment count and image. A click reports the card click, opens
 * NewsActivity and sends a statistics event tagged with the item's channel.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.BestArticleRecCard;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newsmain.NewsActivity;

public class WeMediaCardAdapter extends BaseListAdapter<BestArticleRecCard.RecCardItem> {
    public Card card;
    public RefreshData refreshData;

    /**
     * The context must be an Activity, because a click casts it to Activity to launch
     * NewsActivity.
     */
    public WeMediaCardAdapter(Context context, ItemLayoutSelector layoutSelector, RefreshData refreshData, Card card) {
        super(context, layoutSelector);
        this.card = card;
        this.refreshData = refreshData;

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public void bindItem(RecyclerHolder holder, final BestArticleRecCard.RecCardItem item, int position) {
        if (item.type != 0) {
            holder.setText(R.id.wemedia_name, item.title);
            holder.setText(R.id.wemedia_category, item.source);

            // The comment count is formatted into the news_rec_comment_count string and shown only
            // when it is above 0. Otherwise the view is hidden, which also hides whatever a
            // recycled row showed before.
            if (item.commentCount > 0) {
                holder.setText(R.id.wemedia_comment, String.format(this.context.getString(R.string.news_rec_comment_count),
                        item.commentCount));
                holder.setVisible(R.id.wemedia_comment, true);
            } else {
                holder.setVisible(R.id.wemedia_comment, false);
            }

            holder.loadImage(R.id.wemedia_v_icon, item.image, 5, false, 300, 200);
            holder.setOnItemClickListener(new RecyclerHolder.ItemClickListener() {
                @Override
                public void onClick() {
                    CardClickReporter.getInstance().reportCardClickEvent(refreshData.uniqueId, card, item);
                    NewsActivity.launchActivity((Activity) context, item, 0, 0, null, null, null, Card.PageType.News, -1, null, null);

                    // The item is read as a Card for its channelFromId and id. When no channel
                    // matches that from id, an empty channel id is sent.
                    Channel channel = ChannelManager.getInstance().getChannelByFromId(((Card) item).channelFromId);
                    String fromId = channel != null ? channel.id : "";
                    StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(26);
                    event.setPage(17);
                    event.setActionId(1003);
                    event.setChannelFromId(((Card) item).channelFromId);
                    event.setChannelId(fromId);
                    event.setDocId(((Card) item).id);
                    event.setGroupId(AppConfig.getInstance().groupId);
                    event.setGroupFromId(AppConfig.getInstance().groupFromId);
                    event.setImpId(item.impId);
                    event.send();
                }
            });
        }
    }

}
