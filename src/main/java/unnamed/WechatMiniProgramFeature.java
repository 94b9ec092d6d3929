/*
 * Experiment feature keyed "share_wechat_miniprogram". Both isAvailable and isShowing return false
 * whatever config is loaded, and enable does nothing.
 */
package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public class WechatMiniProgramFeature implements ExperimentFeature {
    @Override
    public synchronized void loadConfig(@NonNull JSONObject object) {
        object.optInt("config", 2);
    }

    @Override
    public synchronized void enable() {

    }


    @Override
    public String getKey() {
        return "share_wechat_miniprogram";
    }

    @Override
    public boolean isAvailable() {
        return false;
    }


    public boolean isShowing() {
        return false;
    }

}
