/*
 * Holds one experiment mode string, read from JSON config, that picks how the hot entrance is
 * presented. loadConfig reads "mode" (default "none") and then posts a change notice to
 * PopularChannelTipsManager; enable resets the mode to "none". Each is* check needs both its
 * matching mode and that ChannelManager has not disabled the hot entrance, while isNone is true
 * when either the mode is "none" or the entrance is disabled. getModeIndex and setMode convert
 * between the six named modes and indices 0 to 5, with 6 meaning "none". Reads and writes of mode
 * are synchronized on the instance.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import org.json.JSONObject;

public class HotModeConfig implements ExperimentFeature {
    public String mode;

    @Override
    synchronized public void loadConfig(@NonNull JSONObject configJson) {
        // optString also returns "none" when the key is absent, so mode is never left null after
        // loading.
        mode = configJson.optString("mode", "none");
        // The notice is queued after mode is assigned, so the listener reads the new value.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                PopularChannelTipsManager.onConfigChanged(HotModeConfig.this);
            }
        });
    }

    @Override
    synchronized public void enable() {
        mode = "none";
    }

    synchronized public boolean isNewRefresh() {
        return TextUtils.equals("newRefresh", mode) && !ChannelManager.getInstance().isHotEntranceDisabled();
    }

    synchronized public boolean isPoint() {
        return TextUtils.equals("point", mode) && !ChannelManager.getInstance().isHotEntranceDisabled();
    }

    synchronized public boolean isNewsLayer() {
        return TextUtils.equals("newsLayer", mode) && !ChannelManager.getInstance().isHotEntranceDisabled();
    }

    synchronized public boolean isContentLayer() {
        return TextUtils.equals("contentLayer", mode) && !ChannelManager.getInstance().isHotEntranceDisabled();
    }

    synchronized public boolean isTextLayer() {
        return TextUtils.equals("textLayer", mode) && !ChannelManager.getInstance().isHotEntranceDisabled();
    }

    synchronized public boolean isButton() {
        return TextUtils.equals("button", mode) && !ChannelManager.getInstance().isHotEntranceDisabled();
    }

    /**
     * This mirrors setMode: "point" gives 2, and setMode(2) restores "point". The result ignores
     * whether the hot entrance is disabled. Any unknown string, or "none", gives 6.
     */
    synchronized public int getModeIndex() {
        if ("button".equals(mode)) {
            return 0;
        } else if ("textLayer".equals(mode)) {
            return 1;
        } else if ("point".equals(mode)) {
            return 2;
        } else if ("newsLayer".equals(mode)) {
            return 3;
        } else if ("contentLayer".equals(mode)) {
            return 4;
        } else if ("newRefresh".equals(mode)) {
            return 5;
        } else {
            return 6;
        }
    }

    /**
     * For the six known modes, this is false exactly when one is* check is true. An unknown mode
     * such as "foo" makes this and every is* check false.
     */
    synchronized public boolean isNone() {
        return TextUtils.equals("none", mode) || ChannelManager.getInstance().isHotEntranceDisabled();
    }

    /**
     * Index 6, a negative index or any index above 5 sets "none".
     */
    synchronized public void setMode(int index) {
        switch (index) {
            case 0:
                mode = "button";
                break;
            case 1:
                mode = "textLayer";
                break;
            case 2:
                mode = "point";
                break;
            case 3:
                mode = "newsLayer";
                break;
            case 4:
                mode = "contentLayer";
                break;
            case 5:
                mode = "newRefresh";
                break;
            default:
                mode = "none";
                break;
        }
    }

    @Override
    public String getKey() {
        return "apiHot2Homepage";
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }
}
