package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The store's app market (Market.Index, reader.json "apps"): a page whose links fetch each app's
 * package (/zyapi/app/FILE.apk). A package here is a zip that holds the app's data (app.json),
 * not an installable app: the phone's installer is the host's part.
 */
final class ReaderApps implements ReaderApi.Part {
    private static final String APPS = "zyapi/app/";
    private final JsonObject apps = new JsonObject();
    private final String base;

    ReaderApps(Store store) {
        for (JsonElement e : store.load("reader.json").getAsJsonObject().getAsJsonArray("apps")) {
            apps.add(Store.str(e.getAsJsonObject(), "file"), e);
        }
        base = store.base;
    }

    @Override
    public boolean answer(Req r, String action) throws IOException {
        if ("Market.Index".equals(action)) {
            StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>Apps</title></head><body><h2>Apps</h2>");
            for (String file : apps.keySet()) {
                JsonObject a = apps.getAsJsonObject(file);
                html.append("<p>").append(Store.str(a, "name")).append(" ").append(Store.str(a, "version"))
                        .append(" <a href=\"").append(base).append('/').append(APPS).append(file).append("\">Download</a></p>");
            }
            r.sendHtml(html.append("</body></html>").toString());
            return true;
        }
        if (!action.startsWith(APPS)) {
            return false;
        }
        JsonObject a = apps.getAsJsonObject(action.substring(APPS.length()));
        if (a == null) {
            r.send(404, "text/plain", ("no such app: " + action).getBytes(StandardCharsets.UTF_8));
            return true;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(out)) {
            zip.putNextEntry(new ZipEntry("app.json"));
            zip.write(a.toString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        r.send(200, "application/vnd.android.package-archive", out.toByteArray());
        return true;
    }
}
