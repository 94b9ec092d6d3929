/*
 * Loads the build.prop file from the system root directory into a Properties table inside the
 * constructor, so a caller uses open(), then getProperty lookups, then close(). The input stream
 * is not closed after loading; it stays open until close() is called.
 */
package unnamed;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public final class BuildPropReader {

    public final Properties properties;
    /**
     * Still open after the load in the constructor; only close() releases it.
     */
    public final FileInputStream inputStream;

    public BuildPropReader() throws IOException {
        properties = new Properties();
        inputStream = new FileInputStream(new File(
                Environment.getRootDirectory(), "build.prop"));
        properties.load(inputStream);
    }

    public static BuildPropReader open() throws IOException {
        return new BuildPropReader();
    }

    public String getProperty(String name, String defaultVal) {
        // Returns defaultVal when the name is not in the loaded file.
        return properties.getProperty(name, defaultVal);
    }

    public void close() {
        // A failure while closing is swallowed, so close() never throws and callers need no
        // handling for it.
        if (null != inputStream) {
            try {
                inputStream.close();
            } catch (IOException e) {
                // ignore exception
            }
        }
    }
}
