package unnamed;

import com.torbedor.iReader.app.URL;

/**
 * Turns the download address of a chapter pack, as the store page hands it over
 * (BookDownloadHelper.downloadChapterPack), into the address the pack is fetched from: the
 * book's id as its "bid" parameter, then the client's common parameters and session signature,
 * as every other reader download address gets them.
 */
public class DownloadUrlResolver {

    private static final DownloadUrlResolver INSTANCE = new DownloadUrlResolver();

    public static DownloadUrlResolver getInstance() {
        return INSTANCE;
    }

    public String resolveUrl(String url, int bookId) {
        if (url == null) {
            return null;
        }
        return URL.appendURLParam(URL.replaceUrlParam(url, "bid", String.valueOf(bookId)));
    }
}
