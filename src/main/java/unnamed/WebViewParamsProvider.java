/*
 * Supplies a MiguTvPayload for an action event: each getData call builds a new payload that holds
 * the same JSONObject given to the constructor.
 */
package unnamed;

import org.json.JSONObject;

public class WebViewParamsProvider implements ActionEvent2<MiguTvCardLoader.MiguTvPayload> {
    public JSONObject json;

    public WebViewParamsProvider(JSONObject jsonitem) {
        json = jsonitem;
    }

    @Override
    public MiguTvCardLoader.MiguTvPayload getData() {
        MiguTvCardLoader.MiguTvPayload payload = new MiguTvCardLoader.MiguTvPayload();
        payload.json = json;
        return payload;
    }
}
