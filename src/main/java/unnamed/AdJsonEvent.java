/*
 * Ad event that carries a JSON payload plus an enabled flag, taken from the constructor's third
 * argument.
 */
package unnamed;

import com.wellatro.ad.ui.event.IBaseAdEvent;

import org.json.JSONObject;

public class AdJsonEvent implements IBaseAdEvent {

    public JSONObject json;
    public boolean enabled;

    public AdJsonEvent(boolean includeAd, JSONObject json, boolean oldBackFlow) {
        this.json = json;
        this.enabled = oldBackFlow;
    }

}
