package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * The reader's audio books (data/reader_voice.json: albums and their programmes, each with its
 * length in seconds and its price): the listen channel's page (Channel.Index&key=ch_listen, each
 * album a button that opens the app's player on it), the album's programme list (Voice.ChapterList),
 * the fee and play token of a programme (Voice.BatchFee: a free one answers its play url and a
 * token computed from album and programme; a priced one answers unpaid, status 3, with its order page,
 * Voice.Order, as no purchase is kept here) and the audio itself (Voice.Media, only with the programme's
 * token: silent bytes at 64 kbit/s for the programme's length, which the player stand-in times).
 */
final class ReaderVoice implements ReaderApi.Part {
    private static final int BYTES_PER_SECOND = 8000;
    private final Store store;
    private final JsonArray albums;

    ReaderVoice(Store store) {
        this.store = store;
        this.albums = store.load("reader_voice.json").getAsJsonObject().getAsJsonArray("albums");
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        switch (action) {
            case "Channel.Index":
                if (!"ch_listen".equals(r.get("key"))) {
                    return false;
                }
                StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Listen</title></head><body><h2>Listen</h2>");
                albums.forEach(a -> {
                    JsonObject open = new JsonObject();
                    open.addProperty("url", "page://main/ClubPlayerActivity?albumId=" + Store.num(a.getAsJsonObject(), "id") + "&reqType=26");
                    JsonObject command = new JsonObject();
                    command.addProperty("Action", "online");
                    command.add("Data", open);
                    html.append(ReaderStore.button(Store.str(a.getAsJsonObject(), "name"), command));
                });
                r.sendHtml(html.append("</body></html>").toString());
                return true;
            case "Voice.ChapterList":
                r.sendJson(200, chapterList(r.getInt("id", 0)));
                return true;
            case "Voice.BatchFee":
                r.sendJson(200, fee(r.getInt("id", 0), r.getInt("programIds", r.getInt("programId", 0))));
                return true;
            case "Voice.Order":
                JsonObject priced = program(album(r.getInt("id", 0)), r.getInt("programId", 0));
                if (priced == null) {
                    r.send(404, "text/plain", "no such programme".getBytes(StandardCharsets.UTF_8));
                } else {
                    r.sendHtml("<html><head><meta charset=\"utf-8\"></head><body><h2>" + Store.str(priced, "name")
                            + "</h2><p>Price: " + Store.num(priced, "price") + "</p></body></html>");
                }
                return true;
            case "Voice.Media":
                JsonObject p = program(album(r.getInt("id", 0)), r.getInt("programId", 0));
                if (p == null || !token(r.getInt("id", 0), r.getInt("programId", 0)).equals(r.get("token"))) {
                    r.send(403, "text/plain", "no such programme or wrong token".getBytes(StandardCharsets.UTF_8));
                } else {
                    r.send(200, "audio/aac", new byte[Store.num(p, "seconds") * BYTES_PER_SECOND]);
                }
                return true;
            default:
                return false;
        }
    }

    private JsonObject album(int id) {
        for (int i = 0; i < albums.size(); i++) {
            if (Store.num(albums.get(i).getAsJsonObject(), "id") == id) {
                return albums.get(i).getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject program(JsonObject album, int id) {
        if (album == null) {
            return null;
        }
        for (int i = 0; i < album.getAsJsonArray("programs").size(); i++) {
            JsonObject p = album.getAsJsonArray("programs").get(i).getAsJsonObject();
            if (Store.num(p, "id") == id) {
                return p;
            }
        }
        return null;
    }

    private static String token(int albumId, int programId) {
        return Integer.toHexString(("voice:" + albumId + ":" + programId).hashCode());
    }

    /** body.detail.programList, in the fields of the app's chapter record. */
    private JsonObject chapterList(int albumId) {
        JsonObject a = album(albumId);
        if (a == null) {
            return Books.readerReply(404, "no such album: " + albumId, null);
        }
        JsonArray list = new JsonArray();
        a.getAsJsonArray("programs").forEach(e -> {
            JsonObject p = e.getAsJsonObject();
            JsonObject c = new JsonObject();
            c.addProperty("mBookId", albumId);
            c.addProperty("mBookName", Store.str(a, "name"));
            c.addProperty("mChapterId", Store.num(p, "id"));
            c.addProperty("mChapterName", Store.str(p, "name"));
            c.addProperty("mType", 26);
            c.addProperty("mDuration", Store.num(p, "seconds") * 1000);
            c.addProperty("isFree", Store.num(p, "price") == 0 ? 1 : 0);
            list.add(c);
        });
        JsonObject detail = new JsonObject();
        detail.addProperty("name", Store.str(a, "name"));
        detail.add("programList", list);
        JsonObject body = new JsonObject();
        body.add("detail", detail);
        return Books.readerReply(0, "", body);
    }

    private JsonObject fee(int albumId, int programId) {
        JsonObject p = program(album(albumId), programId);
        if (p == null) {
            return Books.readerReply(404, "no such programme: " + albumId + "/" + programId, null);
        }
        JsonObject body = new JsonObject();
        body.addProperty("audioDuration", Store.num(p, "seconds") * 1000);
        if (Store.num(p, "price") > 0) {
            body.addProperty("status", 3);
            body.addProperty("isPreview", "N");
            JsonObject order = new JsonObject();
            order.addProperty("url", store.base + "/zybook3/app/app.php?ca=Voice.Order&id=" + albumId + "&programId=" + programId);
            body.add("orderInfo", order);
        } else {
            body.addProperty("status", 1);
            JsonObject info = new JsonObject();
            info.addProperty("downloadUrl", store.base + "/zybook3/app/app.php?ca=Voice.Media&id=" + albumId
                    + "&programId=" + programId + "&token=" + token(albumId, programId));
            info.addProperty("token", token(albumId, programId));
            info.addProperty("type", "3");
            info.addProperty("vipCode", "");
            info.addProperty("drmStatus", 0);
            info.addProperty("isHighQuality", 0);
            body.add("downloadInfo", info);
        }
        return Books.readerReply(0, "", body);
    }
}
