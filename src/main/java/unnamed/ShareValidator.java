package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Checks a share received from another app (ReceiveShareService). The app takes shared web
 * links: text whose content holds an http(s) address. An accepted link, with the text before it
 * as its title, becomes the received share that ShowShareTask opens and ShareDownloadTask
 * fetches. Result codes: 0 accepted, 1 nothing shared, 2 not text, 3 text without a link.
 */
public class ShareValidator {
    public static final int RESULT_OK = 0;
    public static final int RESULT_EMPTY = 1;
    public static final int RESULT_UNSUPPORTED_TYPE = 2;
    public static final int RESULT_NO_LINK = 3;

    private static final Pattern LINK = Pattern.compile("https?://[^\\s\"'<>]+", Pattern.CASE_INSENSITIVE);

    /** The link of the last accepted share and its title (may be empty). */
    private static volatile String receivedUrl;
    private static volatile String receivedTitle;

    private int resultCode = RESULT_EMPTY;

    /** type is the share's MIME type, content the shared text. */
    public void setParams(String type, String content) {
        if (TextUtils.isEmpty(content)) {
            resultCode = RESULT_EMPTY;
            return;
        }
        if (!TextUtils.isEmpty(type) && !type.startsWith("text/")) {
            resultCode = RESULT_UNSUPPORTED_TYPE;
            return;
        }
        Matcher matcher = LINK.matcher(content);
        if (!matcher.find()) {
            resultCode = RESULT_NO_LINK;
            return;
        }
        receivedTitle = content.substring(0, matcher.start()).trim();
        receivedUrl = matcher.group();
        resultCode = RESULT_OK;
    }

    public int getResultCode() {
        return resultCode;
    }

    public static String getReceivedUrl() {
        return receivedUrl;
    }

    public static String getReceivedTitle() {
        return receivedTitle;
    }

    /** Replaces the title of the received share, e.g. by the one read from the page. */
    public static void setReceivedTitle(String title) {
        receivedTitle = title;
    }
}
