package stubserver;

import java.io.IOException;

/**
 * The reader's plug-in catalog (/zyapi/client/plugin): the plug-ins are packages of the maker that
 * can't be had here, so every plug-in the app asks for is answered as not available (code 404),
 * and the app's loader says so.
 */
final class ReaderPlugins implements ReaderApi.Part {

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if (!"zyapi/client/plugin".equals(action)) {
            return false;
        }
        r.sendJson(200, Books.readerReply(404, "no plug-in " + r.get("plugin_id") + " on this server", null));
        return true;
    }
}
