/*
 * An RxJava consumer that stamps every card of a paged response with one card group's name and id,
 * plus a channel id and a from id. These four values are held in final fields set at construction.
 * The cards are changed in place and nothing is returned.
 */
package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.functions.Consumer;

import java.util.List;

public class ChannelCardGroupSetter<ChannelNewsListResponse extends PagedItems<GenericCard>, GenericCard extends Card>
        implements Consumer<ChannelNewsListResponse> {

    public final String channelId;
    public final String fromId;
    public final String cardGroupId;
    public final String cardGroupName;

    public ChannelCardGroupSetter(String channelId, String fromId, String cardGroupId, String cardGroupName) {
        this.channelId = channelId;
        this.fromId = fromId;
        this.cardGroupId = cardGroupId;
        this.cardGroupName = cardGroupName;
    }

    /**
     * Passes empty strings, not null, for the channel id and the from id.
     */
    public ChannelCardGroupSetter(String cardGroupId, String cardGroupName) {
        this("", "", cardGroupId, cardGroupName);
    }

    @Override
    public void accept(ChannelNewsListResponse response) throws Exception {
        List<GenericCard> cards = response.getItems();
        // A response with no item list is skipped. An empty list just loops zero times.
        if (cards == null) {
            return;
        }
        for (int i = 0; i < cards.size(); i++) {
            // The argument order differs from the constructor's: group name, group id, from id,
            // then channel id.
            cards.get(i).setCardGroupChannelIdAndFromId(cardGroupName, cardGroupId, fromId, channelId);
        }
    }
}
