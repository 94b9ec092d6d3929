package unnamed;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

/**
 * Writes the HTTP response heads of the reader's local resource server (book images, styles,
 * fonts served to the reading page): a full 200 answer, a 206 answer for a byte range, and the
 * 404 answer for a request that names no resource.
 */
public final class ResourceResponseWriter {

    private ResourceResponseWriter() {
    }

    /** The MIME type for a resource path, from its extension (application/octet-stream if unknown). */
    public static String getMimeType(String path) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(path);
        if (TextUtils.isEmpty(extension)) {
            int dot = path.lastIndexOf('.');
            extension = dot >= 0 ? path.substring(dot + 1) : "";
        }
        extension = extension.toLowerCase(Locale.US);
        String mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        if (mimeType == null) {
            switch (extension) {
                case "css":
                    mimeType = "text/css";
                    break;
                case "xhtml":
                case "html":
                case "htm":
                    mimeType = "text/html";
                    break;
                case "svg":
                    mimeType = "image/svg+xml";
                    break;
                case "ttf":
                case "otf":
                    mimeType = "font/" + extension;
                    break;
                default:
                    mimeType = "application/octet-stream";
            }
        }
        return mimeType;
    }

    /** Head of a full answer of length bytes. */
    public static void writeHeader(OutputStream out, int length, String mimeType) throws IOException {
        write(out, "HTTP/1.1 200 OK\r\n"
                + "Content-Type: " + mimeType + "\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Accept-Ranges: bytes\r\n"
                + "Connection: close\r\n\r\n");
    }

    /**
     * Head of a partial answer: length bytes from start up to end (exclusive) of a resource of
     * which remaining bytes follow start.
     */
    public static void writeRangeHeader(OutputStream out, int length, String mimeType, int start, int end,
                                        int remaining) throws IOException {
        int fullLength = start + remaining;
        write(out, "HTTP/1.1 206 Partial Content\r\n"
                + "Content-Type: " + mimeType + "\r\n"
                + "Content-Length: " + length + "\r\n"
                + "Content-Range: bytes " + start + "-" + (end - 1) + "/" + fullLength + "\r\n"
                + "Accept-Ranges: bytes\r\n"
                + "Connection: close\r\n\r\n");
    }

    /** The answer to a request that names no resource (no "path" parameter). */
    public static void writeDefaultResponse(OutputStream out, String uri) throws IOException {
        byte[] body = ("no resource in " + uri).getBytes(StandardCharsets.UTF_8);
        write(out, "HTTP/1.1 404 Not Found\r\n"
                + "Content-Type: text/plain; charset=utf-8\r\n"
                + "Content-Length: " + body.length + "\r\n"
                + "Connection: close\r\n\r\n");
        out.write(body);
        out.flush();
    }

    private static void write(OutputStream out, String head) throws IOException {
        out.write(head.getBytes(StandardCharsets.US_ASCII));
    }
}
