package unnamed;

import java.util.ArrayList;

/**
 * One group of the reader's channel-8 activity config (see ConfigCache): its items in the order
 * the config lists them. ConfigModel.ConfigParser fills it.
 */
public class ConfigGroup {
    public final ArrayList<ConfigModel.ConfigItem> items = new ArrayList<>();
}
