package stubserver;

import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The reader's server fronts other than /zybk/api/book/: the app.php and index.php actions
 * ("?ca=Module.Action", pages and JSON alike) and the REST paths under /zyapi/, /zyuc/, /fe3/ and
 * /log_agent/. Each request goes to the parts in turn, with its action (the ca value, or the
 * path without its leading slash); the first part that answers it ends it; none: HTTP 404.
 */
final class ReaderApi {
    /** The server fronts this class answers. */
    static final String[] PREFIXES = {"/zybook3/", "/zytc/", "/zyapi/", "/zyuc/", "/fe3/", "/log_agent/"};

    /** One area of the reader's server. */
    interface Part {
        /** Answers the request and returns true, or returns false when the action is not its own. */
        boolean answer(Req r, String action) throws IOException;
    }

    private final Store store;
    private final List<Part> parts = new ArrayList<>();

    ReaderApi(Store store) {
        this.store = store;
        parts.add(new ReaderAccount(store));
        parts.add(new ReaderComics(store));
        parts.add(new ReaderStore(store));
        parts.add(new ReaderSerial(store));
        parts.add(new ReaderBookOrder(store));
        parts.add(new ReaderPages(store));
        parts.add(new ReaderMine(store));
        parts.add(new ReaderCloud(store));
        parts.add(new ReaderSign(store));
        parts.add(new ReaderDialogs(store));
        parts.add(new ReaderPlugins());
        parts.add(new ReaderMessages(store));
        parts.add(new ReaderUpdates(store));
        parts.add(new ReaderApps(store));
        parts.add(new ReaderVoice(store));
        parts.add(new ReaderChannels(store));
        parts.add(new ReaderPay(store));
        ReaderSync sync = new ReaderSync(store);
        parts.add(new ReaderIdeas(store, sync.cloudNotes));
        parts.add(new ReaderFonts(store));
        parts.add(sync);
    }

    HttpHandler handler() {
        return ex -> {
            Req r = new Req(ex, "/");
            String ca = r.get("ca");
            String action = ca.isEmpty() ? r.path : ca;
            try {
                synchronized (store) {
                    for (Part p : parts) {
                        if (p.answer(r, action)) {
                            return;
                        }
                    }
                    r.sendJson(404, Books.readerReply(404, "unknown action " + action, null));
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                r.sendJson(500, Books.readerReply(500, String.valueOf(e), null));
            }
        };
    }
}
