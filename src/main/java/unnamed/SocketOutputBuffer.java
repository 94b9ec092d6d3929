/*
 * Sets up a session output buffer on a socket's output stream. Its size comes from the caller, or
 * from the socket's send buffer when negative, and is never below 1024 bytes.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import cz.msebera.android.httpclient.impl.io.AbstractSessionOutputBuffer;

@Deprecated
public class SocketOutputBuffer extends AbstractSessionOutputBuffer {
    public SocketOutputBuffer(Socket socket, int bufferSize, HttpParams params) throws IOException {
        Args.notNull(socket, "Socket");
        if (bufferSize < 0) {
            bufferSize = socket.getSendBufferSize();
        }

        if (bufferSize < 1024) {
            bufferSize = 1024;
        }

        this.init(socket.getOutputStream(), bufferSize, params);
    }
}
