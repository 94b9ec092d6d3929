/*
 * Keeps a push check card at the head of a shared item list as each page response arrives; the
 * response argument itself is not read. The card is inserted while system notifications or the
 * app's push setting are off, and removed once both are on.
 */
package unnamed;

import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.ui.newslist.data.PushHistoryCheckCard;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PushCheckCardInserter<ChannelNewsListResponse extends PagedItems<Item>, Item> implements Consumer<ChannelNewsListResponse> {
    public final List<Item> items;
    public PushHistoryCheckCard pushCheckCard;

    public PushCheckCardInserter(List<Item> items){
        this.items = items;
    }

    @Override
    public void accept(ChannelNewsListResponse itemNewsPageResults) throws Exception {
        // items must be non-empty here, since every branch reads items.get(0). The first two
        // branches build the same push_check card and skip insertion when the head is already a
        // PushHistoryCheckCard, so the head never gets a second one.
        if (!YdPushUtil.areNotificationsEnabled2()&& items!=null) {
            if (!(items.get(0) instanceof PushHistoryCheckCard)) {
                PushHistoryCheckCard.Builder builder = new PushHistoryCheckCard.Builder();
                builder.setType("push_check");
                pushCheckCard = builder.build();
                items.add(0, (Item) pushCheckCard);
            }
        }else if (!PushHelper.getInstance().getPushEnabled()&& items!=null) {
            if (!(items.get(0) instanceof PushHistoryCheckCard)) {
                PushHistoryCheckCard.Builder builder = new PushHistoryCheckCard.Builder();
                builder.setType("push_check");
                pushCheckCard = builder.build();
                items.add(0, (Item) pushCheckCard);
            }
        }else if(items.get(0) instanceof PushHistoryCheckCard&&PushHelper.getInstance().getPushEnabled()&&YdPushUtil.areNotificationsEnabled2()){
            items.remove(0);
        }
    }
}
