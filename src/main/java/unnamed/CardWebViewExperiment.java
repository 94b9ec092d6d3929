package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * Experiment on third-party article cards shown in the article web view: the page title check
 * and the "click3rd" report tell which side of the experiment the reader is on. Enabled only when
 * the server sends "enable": 1.
 */
public class CardWebViewExperiment implements ExperimentFeature {

    /** -1 means unset or reset; 1 means enabled. */
    public int enableStatus = -1;

    @Override
    public String getKey() {
        return "card_webview";
    }

    @Override
    public synchronized void loadConfig(@NonNull JSONObject jsonObject) {
        enableStatus = jsonObject.optInt("enable", -1);
    }

    @Override
    public synchronized void enable() {
        enableStatus = -1;
    }

    @Override
    public boolean isAvailable() {
        return ConfigDefaults.isAvailable(this);
    }

    public boolean isEnabled() {
        return enableStatus == 1;
    }
}
