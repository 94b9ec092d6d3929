package unnamed;

import java.io.File;

public final class ConfigReader {
    public static String readConfig(String key) {
        String value = "";
        // Any error from the property read is swallowed and leaves the value empty.
        try {
            value = System.getProperty(key);
        } catch (Throwable ignored) {
        }
        // Falls back to the config file when the property is empty.
        return StringUtils2.isEmpty(value) ? ConfigFileReader.readFile(".SystemConfig" + File.separator + key) : value;
    }
}
