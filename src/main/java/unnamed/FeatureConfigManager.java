package unnamed;

import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Holds the app's feature configuration sections (one instance per section class, e.g. the image
 * section "image_config"), which screens look up by class.
 */
public final class FeatureConfigManager {

    private static final FeatureConfigManager INSTANCE = new FeatureConfigManager();

    private final Map<Class<? extends ConfigSection>, ConfigSection> sections = new LinkedHashMap<>();

    private FeatureConfigManager() {
        register(new ImageConfig());
        register(new FeatConfig());
    }

    public static FeatureConfigManager getInstance() {
        return INSTANCE;
    }

    private void register(ConfigSection section) {
        sections.put(section.getClass(), section);
    }

    /**
     * Applies the server's "group_config" object: each registered section parses the object under
     * its name; sections without one keep their values.
     */
    public synchronized void applyGroupConfig(JSONObject config) {
        if (config == null) {
            return;
        }
        for (ConfigSection section : sections.values()) {
            JSONObject part = config.optJSONObject(section.getName());
            if (part != null) {
                section.parse(part);
            }
        }
    }

    /** The section of the given class; null for a class that isn't registered. */
    @SuppressWarnings("unchecked")
    public synchronized <T extends ConfigSection> T getExperiment(Class<T> type) {
        return (T) sections.get(type);
    }
}
