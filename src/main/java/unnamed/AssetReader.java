/*
 * Reads a named asset either as whole text or as an open input stream.
 */
package unnamed;

import java.io.InputStream;

public interface AssetReader {
    String readText(String name);

    InputStream openStream(String name);
}
