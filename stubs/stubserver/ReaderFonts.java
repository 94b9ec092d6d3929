package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The reader's font store (data/reader_fonts.json and the font files in data/fonts): the fonts on
 * offer (Download.List&type=1, the list the font screen shows) and a font's file (Font.File).
 * Other download lists are not this part's.
 */
final class ReaderFonts implements ReaderApi.Part {
    private static final int TYPE_FONT = 1;
    private final Store store;
    private final JsonArray fonts;

    ReaderFonts(Store store) {
        this.store = store;
        fonts = store.load("reader_fonts.json").getAsJsonObject().getAsJsonArray("fonts");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if (action.equals("Download.List") && r.getInt("type", -1) == TYPE_FONT) {
            r.sendJson(200, list());
            return true;
        }
        if (action.equals("Font.File")) {
            file(r);
            return true;
        }
        return false;
    }

    private static byte[] read(String file) throws IOException {
        try (InputStream in = ReaderFonts.class.getResourceAsStream("data/fonts/" + file)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private JsonObject list() throws IOException {
        JsonArray list = new JsonArray();
        for (int i = 0; i < fonts.size(); i++) {
            JsonObject f = fonts.get(i).getAsJsonObject();
            byte[] data = read(Store.str(f, "file"));
            JsonObject item = new JsonObject();
            item.addProperty("softname", Store.str(f, "name"));
            item.addProperty("filename_apk", Store.str(f, "file").replace(" ", ""));
            item.addProperty("downloadurl", store.base + "/zybook3/app/app.php?ca=Font.File&file="
                    + URLEncoder.encode(Store.str(f, "file"), "UTF-8"));
            item.addProperty("softicon", store.base + "/img/font-" + i + ".png");
            item.addProperty("size", (data == null ? 0 : data.length / 1024) + "KB");
            item.addProperty("version", Store.num(f, "version"));
            list.add(item);
        }
        JsonObject body = new JsonObject();
        body.add("list", list);
        return Books.readerReply(0, "", body);
    }

    private void file(Req r) throws IOException {
        byte[] data = null;
        for (int i = 0; i < fonts.size() && data == null; i++) {
            if (Store.str(fonts.get(i).getAsJsonObject(), "file").equals(r.get("file"))) {
                data = read(r.get("file"));
            }
        }
        if (data == null) {
            r.send(404, "text/plain", ("no such font: " + r.get("file")).getBytes(StandardCharsets.UTF_8));
            return;
        }
        r.send(200, "font/ttf", data);
    }
}
