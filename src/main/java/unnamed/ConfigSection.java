package unnamed;

import android.support.annotation.NonNull;

import org.json.JSONObject;

/**
 * One section of the server's feature configuration (e.g. "image_config"): getName is the key of
 * its JSON object, parse reads that object. FeatureConfigManager keeps one instance per class.
 */
public interface ConfigSection {
    void parse(@NonNull JSONObject data);

    String getName();
}
