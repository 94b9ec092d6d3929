package unnamed;

import org.json.JSONObject;

/**
 * One ranking board of the comic section, as the comic channel list answers it: the board's key,
 * name, id and type (the comic pager makes a tab of each, see ComicBoardListPresenter).
 */
public class ChannelItem {
    public String key;
    public String name;
    public String id;
    public String type;

    /** Reads the item; absent keys give empty strings. */
    public static ChannelItem fromJson(JSONObject json) {
        ChannelItem item = new ChannelItem();
        if (json == null) {
            return item;
        }
        item.key = json.optString("key");
        item.name = json.optString("name");
        item.id = json.optString("id");
        item.type = json.optString("type");
        return item;
    }
}
