/*
 * Fetches share details for a channel or a group and hands them to the share data adapter. The
 * constructor picks the endpoint from pageEnumId and then sets GET. parseResponse later fills the
 * adapter from the response's result object.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.ui.share2.business.adapter.ChannelShareDataAdapter;
import com.wellatro.news.ui.share2.business.adapter.GroupShareDataAdapter;
import com.wellatro.news.ui.share2.data.ShareInfo;
import com.wellatro.share2.IShareDataAdapter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享信息
 */
public class ShareDataRequest extends BaseApiTask {
    public final IShareDataAdapter shareDataAdapter;

    public ShareDataRequest(TaskCallback callback, int pageEnumId, IShareDataAdapter shareDataAdapter) {
        super(callback);
        this.shareDataAdapter = shareDataAdapter;
        String identifier = null;
        // The id comes only from adapters that are ChannelItemInfo; for any other adapter,
        // putParam receives null.
        if (shareDataAdapter instanceof ChannelItemInfo) {
            identifier = ((ChannelItemInfo) shareDataAdapter).getId();
        }

        // 1 selects the channel endpoint and 0 the group endpoint; other values leave taskName and
        // apiUrlBuilder as the base class set them.
        switch (pageEnumId) {
            case 1:
                taskName = "share-channel";
                apiUrlBuilder = new ApiRequest("interact/share-channel");
                apiUrlBuilder.putParam("channel_id", identifier);
                break;

            case 0:
                taskName = "share-group";
                apiUrlBuilder = new ApiRequest("interact/share-group");
                apiUrlBuilder.putParam("group_id", identifier);
                break;

            default:
                break;
        }
        apiUrlBuilder.setMethod("GET");
    }

    public IShareDataAdapter getShareDataAdapter() {
        return shareDataAdapter;
    }

    @Override
    public void parseResponse(JSONObject jsonObject) {
        try {
            // getJSONObject throws when result is missing; the catch below prints the stack trace
            // and leaves the adapter unchanged.
            JSONObject result = jsonObject.getJSONObject("result");
            if (shareDataAdapter instanceof ChannelShareDataAdapter) {
                Channel channel = new Channel();
                // optString yields an empty string for absent keys, so a missing title, summary or
                // image becomes empty rather than null.
                channel.name = result.optString("title");
                channel.summary = result.optString("summary");
                channel.image = result.optString("image");
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.shareDisplayStyle = result.optString("share_display_style");
                ((ChannelShareDataAdapter) shareDataAdapter).setChannel(channel, shareInfo);
            }
            // A separate if rather than else-if, so an adapter of both types would get both
            // updates. The group adapter receives only the name and the image.
            if (shareDataAdapter instanceof GroupShareDataAdapter) {
                Group group = new Group();
                group.name = result.optString("title");
                group.summary = result.optString("summary");
                group.image = result.optString("image");
                ((GroupShareDataAdapter) shareDataAdapter).setGroupName(group.name);
                ((GroupShareDataAdapter) shareDataAdapter).updateGroupImageIfNeed(group.image);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
