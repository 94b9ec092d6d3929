package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The reader's plain web pages from reader.json: pages by action (Help.Index, ...), whose links
 * hand the app's bridge an "online" command, and the statements under
 * /fe3/zybook/other/statement/NAME.html.
 */
final class ReaderPages implements ReaderApi.Part {
    private static final String STATEMENTS = "fe3/zybook/other/statement/";
    private final JsonObject pages;
    private final JsonObject statements;

    ReaderPages(Store store) {
        JsonObject data = store.load("reader.json").getAsJsonObject();
        pages = data.getAsJsonObject("pages");
        statements = data.getAsJsonObject("statements");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        JsonObject page = pages.has(action) ? pages.getAsJsonObject(action) : null;
        if (page == null && action.startsWith(STATEMENTS) && action.endsWith(".html")) {
            String name = action.substring(STATEMENTS.length(), action.length() - ".html".length());
            page = statements.has(name) ? statements.getAsJsonObject(name) : null;
            if (page == null) {
                r.send(404, "text/plain", ("no such page: " + name).getBytes(StandardCharsets.UTF_8));
                return true;
            }
        }
        if (page == null) {
            return false;
        }
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>")
                .append(Store.str(page, "title")).append("</title></head><body><h2>").append(Store.str(page, "title")).append("</h2>");
        for (JsonElement p : page.getAsJsonArray("text")) {
            html.append("<p>").append(p.getAsString()).append("</p>");
        }
        if (page.has("links")) {
            for (JsonElement l : page.getAsJsonArray("links")) {
                JsonObject data = new JsonObject();
                data.addProperty("url", Store.str(l.getAsJsonObject(), "url"));
                JsonObject command = new JsonObject();
                command.addProperty("Action", "online");
                command.add("Data", data);
                html.append(ReaderStore.button(Store.str(l.getAsJsonObject(), "label"), command));
            }
        }
        r.sendHtml(html.append("</body></html>").toString());
        return true;
    }
}
