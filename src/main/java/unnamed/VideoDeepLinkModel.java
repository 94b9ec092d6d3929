package unnamed;

import org.json.JSONObject;

/**
 * The "video" card action's parameters (CardFactory3), read from the action JSON: the video doc,
 * its media type and player SDK, how it is shown (display_mode: immersive / full_screen_immersive)
 * and what happens when it ends (finish_mode: base / share), whether to scroll to the comments,
 * and use_from_source (DeepLinkRouter: report the app's stored from-source).
 */
public class VideoDeepLinkModel implements ActionEvent2<VideoNavigator.VideoParams> {
    public JSONObject json;

    public VideoDeepLinkModel(JSONObject json) {
        this.json = json;
    }

    @Override
    public VideoNavigator.VideoParams getData() {
        VideoNavigator.VideoParams params = new VideoNavigator.VideoParams();
        if (json != null) {
            params.docId = json.optString("docid");
            params.mediaType = json.optInt("mtype");
            params.sdkProvider = json.optString("sdk_provider");
            params.displayMode = json.optString("display_mode");
            params.finishMode = json.optString("finish_mode");
            params.fromHot = json.optBoolean("from_hot");
            params.scrollToComment = json.optBoolean("scroll_to_comment");
            params.useFromSource = json.optBoolean("use_from_source");
        }
        return params;
    }
}
