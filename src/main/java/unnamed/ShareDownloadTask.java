package unnamed;

import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Downloads the page of a shared link on its own thread and reads its title. A null url means the
 * link of the share ShareValidator accepted last. The title becomes that share's title and is
 * sent to handler as message what (obj = title); nothing is sent when the page can't be read.
 */
public class ShareDownloadTask implements Runnable {
    private static final int MAX_BYTES = 64 * 1024;
    private static final int TIMEOUT_MS = 10000;
    private static final Pattern TITLE = Pattern.compile("<title[^>]*>(.*?)</title>", Pattern.CASE_INSENSITIVE | Pattern.DOTALL);

    private final Handler handler;
    private final String url;
    private final int what;

    public ShareDownloadTask(Handler handler, String url, int what) {
        this.handler = handler;
        this.url = url;
        this.what = what;
    }

    @Override
    public void run() {
        String target = url != null ? url : ShareValidator.getReceivedUrl();
        if (TextUtils.isEmpty(target)) {
            return;
        }
        String title = readTitle(target);
        if (TextUtils.isEmpty(title)) {
            return;
        }
        if (target.equals(ShareValidator.getReceivedUrl())) {
            ShareValidator.setReceivedTitle(title);
        }
        if (handler != null) {
            handler.sendMessage(handler.obtainMessage(what, title));
        }
    }

    /** The page's title, or null when it can't be downloaded or has none. */
    private static String readTitle(String pageUrl) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(pageUrl).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setInstanceFollowRedirects(true);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[4096];
                int read;
                while (out.size() < MAX_BYTES && (read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
            }
            Matcher matcher = TITLE.matcher(out.toString("UTF-8"));
            return matcher.find() ? Html.fromHtml(matcher.group(1).trim()).toString() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
