package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the news API (base path /Website/), the reader's book endpoints (/zybk/api/book/) and
 * the pictures the data names (/img/) and the app packages that ads offer (/apk/), from the JSON files in stubserver/data on the class path.
 * The app is pointed at it with the system properties news.api.base (the news API's base URL)
 * and ireader.api.base (the reader's base URL); their defaults stay the hosts the code names.
 *
 * Start: java -cp <class path> stubserver.StubServer [port]   (no port or 0: a free one)
 * Tests: int port = StubServer.start(0); ... StubServer.stop(port);
 */
public final class StubServer {
    private static final Map<Integer, HttpServer> RUNNING = new ConcurrentHashMap<>();
    private static final Map<Integer, RawQueryFront> FRONTS = new ConcurrentHashMap<>();

    private StubServer() {
    }

    /** Starts a server on 127.0.0.1 at the port (0: a free port) and returns the port it got. */
    public static int start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            RawQueryFront front = new RawQueryFront(port, server.getAddress().getPort());
            int bound = front.port();
            Store store = new Store("http://127.0.0.1:" + bound);
            server.createContext(NewsApi.PREFIX, new NewsApi(store));
            server.createContext("/zybk/api/book/", new Books(store).reader());
            server.createContext("/img/", StubServer::picture);
            server.createContext("/apk/", StubServer::appPackage);
            server.createContext("/webapp/", new AppWide(store)::sendHybridZip);
            server.createContext(McsPush.PREFIX, new McsPush());
            server.createContext("/hq/", new Stocks(store)::quotes);
            HttpHandler reader = new ReaderApi(store).handler();
            for (String prefix : ReaderApi.PREFIXES) {
                server.createContext(prefix, reader);
            }
            server.start();
            RUNNING.put(bound, server);
            FRONTS.put(bound, front);
            return bound;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops the server that start returned this port for. */
    public static void stop(int port) {
        RawQueryFront front = FRONTS.remove(port);
        if (front != null) {
            front.close();
        }
        HttpServer server = RUNNING.remove(port);
        if (server != null) {
            server.stop(0);
        }
    }

    /** The news API base URL of a server started here, the value for news.api.base. */
    public static String newsBase(int port) {
        return "http://127.0.0.1:" + port + NewsApi.PREFIX;
    }

    /** The reader base URL of a server started here, the value for ireader.api.base. */
    public static String readerBase(int port) {
        return "http://127.0.0.1:" + port;
    }

    /**
     * A PNG for any /img/ name: a plain picture whose colour comes from the name; an image
     * captcha's picture (captcha-CODE.png) shows its code.
     */
    private static void picture(HttpExchange ex) throws IOException {
        String name = ex.getRequestURI().getPath().substring("/img/".length());
        BufferedImage img = new BufferedImage(160, 100, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(name.hashCode() & 0xffffff));
        g.fillRect(0, 0, 160, 100);
        if (name.startsWith("captcha-")) {
            g.setColor(Color.WHITE);
            g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 36));
            g.drawString(name.substring("captcha-".length()).replace(".png", ""), 30, 62);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        ex.getResponseHeaders().set("Content-Type", "image/png");
        ex.sendResponseHeaders(200, out.size());
        try (OutputStream os = ex.getResponseBody()) {
            out.writeTo(os);
        }
    }

    /**
     * An app package that an ad offers for download (/apk/NAME.apk): no advertiser's app can be
     * had, so its bytes are a stand-in that names the package.
     */
    private static void appPackage(HttpExchange ex) throws IOException {
        byte[] body = ("stand-in app package " + ex.getRequestURI().getPath()).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("News API:   " + newsBase(port) + "   (-Dnews.api.base=" + newsBase(port) + ")");
        System.out.println("Reader API: " + readerBase(port) + "   (-Direader.api.base=" + readerBase(port) + ")");
        System.out.println("MCS push:   http://127.0.0.1:" + port + McsPush.PREFIX + "   (-Dmcs.poll.url=.../mcs/poll -Dmcs.stat.url=.../mcs/stat)");
    }
}
