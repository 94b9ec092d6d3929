/*
 * Reads a package's manifest as text. A subclass supplies raw entry bytes through readEntry, and
 * parseManifest runs the AndroidManifest.xml entry through BinaryXmlParser into an
 * XmlSerializer360, storing the serializer's output in manifestXml. getManifest returns that
 * cached text and parses only while the field is still null.
 */
package unnamed;

import com.qihoo360.replugin.ext.parser.exception.ParserException;

import java.io.Closeable;
import java.io.IOException;
import java.nio.ByteBuffer;

/**
 * Base class for readers of apk packages
 */
public abstract class ApkReader implements Closeable {
    public String manifestXml;

    public abstract byte[] readEntry(String path) throws IOException;

    public final void parseBytes(byte[] bytes, XmlParseListener callback) throws IOException {
        ByteBuffer buffer = ByteBuffer.wrap(bytes);
        BinaryXmlParser parser = new BinaryXmlParser(buffer);
        parser.setListener(callback);
        parser.parse();
    }

    @Override
    public void close() throws IOException {
        // Do nothing
    }

    /**
     * Parse apk's manifest as text string
     *
     * @return manifest as text string
     * @throws IOException
     */
    public String getManifest() throws IOException {
        if (manifestXml == null) {
            parseManifest();
        }
        return manifestXml;
    }

    public final void parseManifest() throws IOException {
        XmlSerializer360 serializer = new XmlSerializer360();
        byte[] data = readEntry("AndroidManifest.xml");
        // A reader that returns null for the entry gets a ParserException instead of an empty
        // manifest.
        if (data == null) {
            throw new ParserException("Manifest file not found");
        }
        parseBytes(data, serializer);
        manifestXml = serializer.getOutput();
    }
}
