package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

/**
 * The port the app talks to, in front of the JDK's HTTP server: the app sends some parameter
 * values as they are (pay/order's detail is JSON: "[{"rid":...}]"), which a real web server takes
 * but the JDK's refuses (400, not a URI). Each request's target gets such characters
 * percent-encoded, and the connection closes after the answer; all else is passed on unchanged.
 */
final class RawQueryFront {
    private final ServerSocket socket;
    private final int inner;

    /** Listens on 127.0.0.1 at port (0: a free one) for the server at the inner port. */
    RawQueryFront(int port, int inner) {
        this.inner = inner;
        try {
            socket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Thread accept = new Thread(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket client = socket.accept();
                    new Thread(() -> relay(client), "stubserver-front").start();
                } catch (IOException e) {
                    return;
                }
            }
        }, "stubserver-accept");
        accept.setDaemon(true);
        accept.start();
    }

    int port() {
        return socket.getLocalPort();
    }

    void close() {
        try {
            socket.close();
        } catch (IOException ignored) {
        }
    }

    private void relay(Socket client) {
        try (Socket c = client; Socket server = new Socket(InetAddress.getLoopbackAddress(), inner)) {
            InputStream in = c.getInputStream();
            ByteArrayOutputStream head = new ByteArrayOutputStream();
            int b;
            int last = 0;
            while (last != 0x0d0a0d0a && (b = in.read()) >= 0) {
                head.write(b);
                last = last << 8 | b;
            }
            if (head.size() == 0) {
                return;
            }
            StringBuilder out = new StringBuilder();
            String[] lines = head.toString(StandardCharsets.ISO_8859_1).split("\r\n");
            out.append(target(lines[0])).append("\r\n");
            for (int i = 1; i < lines.length; i++) {
                if (!lines[i].isEmpty() && !lines[i].toLowerCase().startsWith("connection:")) {
                    out.append(lines[i]).append("\r\n");
                }
            }
            out.append("Connection: close\r\n\r\n");
            OutputStream toServer = server.getOutputStream();
            toServer.write(out.toString().getBytes(StandardCharsets.ISO_8859_1));
            toServer.flush();
            Thread body = new Thread(() -> {
                try {
                    in.transferTo(toServer);
                } catch (IOException ignored) {
                }
            }, "stubserver-body");
            body.setDaemon(true);
            body.start();
            server.getInputStream().transferTo(c.getOutputStream());
        } catch (IOException ignored) {
        }
    }

    /** "GET /a?x={"y":1} HTTP/1.1" with the characters a URI may not hold percent-encoded. */
    private static String target(String requestLine) {
        StringBuilder s = new StringBuilder();
        for (byte ch : requestLine.getBytes(StandardCharsets.ISO_8859_1)) {
            int c = ch & 0xff;
            if (c > 126 || "\"{}|\\^`<>[]".indexOf(c) >= 0) {
                s.append(String.format("%%%02X", c));
            } else {
                s.append((char) c);
            }
        }
        return s.toString();
    }
}
