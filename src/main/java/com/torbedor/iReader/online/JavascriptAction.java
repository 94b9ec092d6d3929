package com.torbedor.iReader.online;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.plugin.dync.PluginLauncher;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONObject;

import unnamed.BookDownloadHelper;
import unnamed.SpecialBookDownloader;

/**
 * Runs the commands of the store's pages and links: {"Action": ..., "Data": {...}}. Book
 * downloads go to {@link BookDownloadHelper}, orders and serialized (chapter by chapter) books to
 * {@link SpecialBookDownloader}, links open through {@link PluginLauncher}.
 */
public class JavascriptAction {

    /** Runs one command (JSON text); an unknown or broken command is logged and dropped. */
    @JavascriptInterface
    public void do_command(String command) {
        if (TextUtils.isEmpty(command)) {
            return;
        }
        try {
            JSONObject json = new JSONObject(command);
            String action = json.optString("Action", "");
            JSONObject data = json.optJSONObject("Data");
            BookDownloadHelper books = new BookDownloadHelper();
            if ("download".equalsIgnoreCase(action)) {
                if (isSerialized(data)) {
                    SpecialBookDownloader.getInstance().handleJsonAction(json);
                } else {
                    books.download(json);
                }
            } else if ("order".equalsIgnoreCase(action) || "onlineReader".equalsIgnoreCase(action)
                    || "chapPackDownload".equalsIgnoreCase(action) || "QRDownload".equalsIgnoreCase(action)) {
                SpecialBookDownloader.getInstance().handleJsonAction(json);
            } else if ("downloadAndOpen".equalsIgnoreCase(action)) {
                books.downloadAndOpen(json);
            } else if ("downloadAll".equalsIgnoreCase(action)) {
                books.downloadAll(data);
            } else if ("downloadOtherBooks".equalsIgnoreCase(action)) {
                books.downloadOtherBooks(data);
            } else if ("openCartoon".equalsIgnoreCase(action)) {
                books.openCartoon(data);
            } else if ("orderCartoon".equalsIgnoreCase(action)) {
                books.orderCartoon(data);
            } else if ("addBookShelf".equalsIgnoreCase(action) && data != null) {
                int bookId = data.optInt("BookId", 0);
                if (bookId > 0) {
                    PluginRely.addToBookShelf(bookId);
                }
            } else if (("online".equalsIgnoreCase(action) || "openUrl".equalsIgnoreCase(action)) && data != null) {
                openUrl(data.optString("url", data.optString("Url", "")));
            } else {
                LOG.I("JavascriptAction", "unknown command " + action);
            }
        } catch (Exception e) {
            LOG.e(e);
        }
    }

    /** A serialized book (bookCatalog.bookType 1) is ordered and fetched chapter by chapter. */
    private static boolean isSerialized(JSONObject data) {
        if (data == null) {
            return false;
        }
        JSONObject catalog = data.optJSONObject("bookCatalog");
        if (catalog == null && data.optString("bookCatalog", "").startsWith("{")) {
            try {
                catalog = new JSONObject(data.optString("bookCatalog"));
            } catch (Exception e) {
                catalog = null;
            }
        }
        return catalog != null && catalog.optInt("bookType") == 1;
    }

    private static void openUrl(String url) {
        Activity activity = APP.getCurrActivity();
        if (TextUtils.isEmpty(url) || activity == null) {
            return;
        }
        PluginLauncher.launch(activity, url, null);
    }
}
