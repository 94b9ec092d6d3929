package plugin;

import com.torbedor.iReader.plugin.PluginConfig;

/**
 * The meta ("plugin.meta") of an installed plug-in of the reader, as the plug-in manager lists
 * the installed plug-ins: id, version and files (see {@link PluginConfig.PluginVersionRange}).
 */
public class PluginMeta extends PluginConfig.PluginVersionRange {

    public PluginMeta(String json) {
        super(json);
    }
}
