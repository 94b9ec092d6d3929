package unnamed;

import org.json.JSONObject;

/**
 * The "talk" card action's parameters (CardFactory3): the talk (topic) to open, under "talk_id"
 * as the deep-link talk route (DeepLinkRouter.openTalk) and the talk cards read it.
 */
public class TalkInfoParser implements ActionEvent2<TalkLaunchAction.TalkParams> {
    public JSONObject json;

    public TalkInfoParser(JSONObject json) {
        this.json = json;
    }

    @Override
    public TalkLaunchAction.TalkParams getData() {
        TalkLaunchAction.TalkParams params = new TalkLaunchAction.TalkParams();
        if (json != null) {
            params.talkId = json.optInt("talk_id");
        }
        return params;
    }
}
