/*
 * A JsonListMapper that turns each JSON list element into a ChannelItem; paging, keys and item
 * building stay with the superclass and builder.
 */
package unnamed;

import org.json.JSONObject;

public class ChannelListRequest extends JsonListMapper<ChannelItem, ItemListAdapter> {

    public ChannelListRequest(String baseUrl, String rootKey, String pageKey, ItemBuilder<ChannelItem, ItemListAdapter> builder) {
        super(baseUrl, rootKey, pageKey, builder);
    }

    @Override
    public ChannelItem parseItem(JSONObject jsonObject) {
        return ChannelItem.fromJson(jsonObject);
    }

}
