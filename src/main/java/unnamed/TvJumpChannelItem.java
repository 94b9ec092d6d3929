package unnamed;

import org.json.JSONObject;

/**
 * The "tv_jump_channel" card action's parameters (CardFactory3): jump_type 0 opens the TV bottom
 * tab (DeepLinkRouter then also makes "tv" the launch tab), any other type the TV channel from_id.
 */
public class TvJumpChannelItem implements ActionEvent2<TvJumpData.TvJumpInfo> {
    public JSONObject json;

    public TvJumpChannelItem(JSONObject json) {
        this.json = json;
    }

    @Override
    public TvJumpData.TvJumpInfo getData() {
        TvJumpData.TvJumpInfo info = new TvJumpData.TvJumpInfo();
        if (json != null) {
            info.jumpType = json.optInt("jump_type");
            info.fromId = json.optString("from_id");
        }
        return info;
    }
}
