/*
 * Handles user actions on a stock index card. Item and card clicks build a Channel from the tapped
 * item or, for a negative position, from the card's own fromId, then log a channel page event and
 * open the stock channel. The optional-stock variant instead opens an app preview with a
 * placeholder group when the channel qualifies. Exposure reporting sends the card ids to two
 * analytics sinks, and dismissing removes the row at once and then runs CardActionUseCase off the
 * main thread.
 */
package unnamed;

import android.app.Activity;
import android.content.ContentValues;
import android.view.View;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.app.AppPreviewActivity;
import com.wellatro.news.ui.newslist.data.StockIdxsCard;
import com.wellatro.news.ui.newslist.data.StockIndexItem;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class StockCardActionHandler extends CardItemHelper<StockIdxsCard> {
    public static StockCardActionHandler create() {
        return new StockCardActionHandler();
    }

    public void onStockItemClick(Card card, int position) {
        if (card == null) {
            return;
        }
        StockIndexItem item;
        Channel channel = new Channel();
        // A non-negative position picks an entry from the card's items; a negative one targets the
        // card as a whole, which only a StockIdxsCard supports.
        if (position >= 0) {
            item = findStockItem(card, position);
            if (item == null) {
                return;
            }
            channel.name = item.name;
            channel.id = channel.fromId = item.fromId;
            channel.type = item.type;
        } else if (card instanceof StockIdxsCard) {
            StockIdxsCard stockCard = (StockIdxsCard) card;
            channel.fromId = channel.id = stockCard.fromId;
        } else {
            return;
        }
        // Nothing is opened when both the id and the name are empty, for example on a card-level
        // click for a card with no fromId.
        if (!TextUtil.isEmpty(channel.fromId) || !TextUtil.isEmpty(channel.name)) {
            LogReporter.logChannelPageEvent(17, 28, card.pageId, channel, AppConfig.getInstance().upMethod, AppConfig.getInstance().downMethod);
            // The helper's context must be an Activity for this cast.
            ChannelLauncher.openStockChannel((Activity) context, channel, false);
        }
    }

    public final StockIndexItem findStockItem(Card card, int position) {
        if (!(card instanceof StockIdxsCard)) {
            return null;
        }
        StockIndexItem[] stockIndexItems = ((StockIdxsCard) card).items;
        // A missing array or an out-of-range position yields null, and the click handlers then
        // ignore the click.
        if (stockIndexItems == null || position < 0 || position >= stockIndexItems.length) return null;

        return stockIndexItems[position];
    }

    public void reportCardExposure(Card card) {
        if (card == null) {
            return;
        }
        ContentValues v = new ContentValues();
        // The impression id is sent only when present, while the item id and log meta are always
        // put, even if null.
        if (!TextUtil.isEmpty(card.impId)) {
            v.put("impid", card.impId);
        }
        v.put("itemid", card.id);
        v.put("logmeta", card.log_meta);
        LogReporter.logValuesEvent(3032, v);
        AnalyticsReporter.reportEvent(context, "showStockIdxCard");
    }

    public void onStockItemOptionalClick(Card card, int position) {
        if (card == null) {
            return;
        }
        Channel channel = new Channel();
        StockIndexItem item;
        if (position >= 0) {
            item = findStockItem(card, position);
            if (item == null) {
                return;
            }
            channel.name = item.name;
            channel.id = channel.fromId = item.fromId;
            channel.type = item.type;
        } else if (card instanceof StockIdxsCard) {
            StockIdxsCard stockCard = (StockIdxsCard) card;
            channel.fromId = channel.id = stockCard.fromId;
        } else {
            return;
        }

        if (!TextUtil.isEmpty(channel.fromId) || !TextUtil.isEmpty(channel.name)) {
            LogReporter.logChannelPageEvent(17, 28, card.pageId, channel, AppConfig.getInstance().upMethod, AppConfig.getInstance().downMethod);
            // When Channel.isOptionalStockChannel accepts the channel, a placeholder group marked
            // with Group.FROMID_FAKE is shown in AppPreviewActivity instead of the channel.
            if (Channel.isOptionalStockChannel(channel)) {
                Group group = new Group();
                group.fromId = group.id = Group.FROMID_FAKE;
                group.grouptype = "group_fake";
                group.name = "";
                group.type = "group";
                AppPreviewActivity.launchActivity(context, group);
            } else {
                LogReporter.logChannelPageEvent(17, 28, card.pageId, channel, AppConfig.getInstance().upMethod, AppConfig.getInstance().downMethod);
                ChannelLauncher.openStockChannel((Activity) context, channel, false);
            }
        }
    }

    public void dismissCard(View itemView, Card card, ConfigItem action) {
        if (card == null) {
            return;
        }
        // The row is removed before the request runs, so the user sees the dismissal whatever the
        // request's outcome.
        listView.removeRow(itemView);
        // The use case works on the io scheduler and reports to ResultObserver on the main thread,
        // using the presenter's lifecycle owner.
        CardActionUseCase mUseCase = new CardActionUseCase(this.listView.getPresenter().getLifecycleOwner(), Schedulers.io(), AndroidSchedulers.mainThread());
        CardActionUseCase.CardActionParams.Builder builder = CardActionUseCase.CardActionParams.builder();
        builder.setCard(card);
        builder.setChannelId(refreshData.channel.id);
        builder.setSourceType(refreshData.sourceType);
        // action must be non-null here; its value is sent as the source of the dismissal.
        builder.setSourceFrom(action.getValue());
        mUseCase.execute(builder.build(), new ResultObserver());
    }
}
