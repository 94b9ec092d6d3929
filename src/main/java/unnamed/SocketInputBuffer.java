/*
 * Buffers a socket's input stream for the HTTP client's session layer and records whether the
 * latest read hit end of stream; isDataAvailable() briefly swaps the socket timeout to wait for
 * data.
 */
package unnamed;

import java.io.IOException;
import java.net.Socket;
import cz.msebera.android.httpclient.impl.io.AbstractSessionInputBuffer;

@Deprecated
public class SocketInputBuffer extends AbstractSessionInputBuffer implements EofSensor {
    public boolean eof = false;
    public final Socket socket;

    public SocketInputBuffer(Socket socket, int i, ParameterStore parameterStore) throws IOException {
        Args.notNull(socket, "Socket");
        this.socket = socket;
        if (i < 0) {
            i = socket.getReceiveBufferSize();
        }
        // A negative size falls back to the socket's receive buffer size, and anything under 1024
        // is raised: -1 with a 512-byte receive buffer yields 1024.
        init(socket.getInputStream(), i < 1024 ? 1024 : i, parameterStore);
    }

    // Tries to fill the buffer using the given timeout, then restores the socket's previous timeout.
    @Override
    public boolean isDataAvailable(int i) throws IOException {
        boolean e = hasBufferedData();
        if (e) {
            return e;
        }
        int soTimeout = this.socket.getSoTimeout();
        try {
            this.socket.setSoTimeout(i);
            // A timeout exception from this read propagates, but the finally block still restores
            // the old timeout.
            read();
            return hasBufferedData();
        } finally {
            this.socket.setSoTimeout(soTimeout);
        }
    }

    @Override
    public boolean isEof() {
        return this.eof;
    }

    @Override
    public int read() throws IOException {
        int read = super.read();
        // Any non-negative value clears the flag, so isEof() reflects only the latest read().
        this.eof = read == -1;
        return read;
    }
}
