/*
 * Caches voice album and chapter data as JSON files and falls back to network requests.
 * loadAlbumInfo posts a cached copy when it qualifies and still requests fresh data.
 * loadChapterList serves a qualifying cache on a new thread and skips the network. A cache file
 * qualifies when it is younger than twelve hours or the network type is -1. The counting methods
 * read the same files, and saveAlbumBook records an album in the bookshelf database.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.DB.DBAdapter;
import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.bookshelf.ui.BookSHUtil;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.fileDownload.FileDownloadConfig;
import com.torbedor.iReader.fileDownload.FileDownloadManager;
import com.torbedor.iReader.plugin.PluginManager;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.voice.entity.ChapterBean;
import com.torbedor.iReader.voice.entity.MediaBookItem;
import com.torbedor.iReader.voice.media.VoicePlayer;
import com.torbedor.iReader.voice.util.TimeUtils;
import com.torbedor.net.NetRequest;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 声音缓存处理类
 */
public class VoiceCacheUtil {

    /**
     * Twelve hours; both loaders pass this to isExpired to decide whether a cache file is stale.
     */
    public static final long CACHE_EXPIRY_MS = TimeUtils.hour2Millisecond(12);
    public static Object lock = new Object();

    public static Object getLock() {
        return lock;
    }

    /**
     * Each call starts a new thread for VoiceAlbumInfoWriter. Calls are not queued or pooled.
     */
    public static void fetchAlbumAsync(String albumJson, String tag) {
        startAlbumThread(albumJson, tag);
    }

    public static void startAlbumThread(String albumJson, String tag) {
        new Thread(new VoiceAlbumInfoWriter(albumJson, tag)).start();
    }

    /**
     * Runs the same VoiceAlbumInfoWriter task as startAlbumThread, also on a new thread for each
     * call.
     */
    public static void startChapterThread(String chapterListJson, String tag) {
        new Thread(new VoiceAlbumInfoWriter(chapterListJson, tag)).start();
    }

    /**
     * Forwards to startChapterThread, so it also starts one new thread per call.
     */
    public static void fetchChapterAsync(String albumInfoJson, String tag) {
        startChapterThread(albumInfoJson, tag);
    }

    /**
     * 获取已缓存的下载项数量
     */
    public static int countCachedItems(int bookId) {
        // Counts the top-level entries of the JSON array in downloader 27's chapter list file. A
        // missing file gives 0, and content that cannot be read or parsed is logged and also gives
        // 0.
        String path = DownloadManager.getInstance().getDownloader(27).getChapterListPath(bookId + "");
        File file = new File(path);
        int count = 0;
        if (file.exists()) {
            try {
                String fileString = FILE.read(path);
                JSONArray jsonArray = new JSONArray(fileString);
                count = jsonArray.length();
            } catch (Exception e) {
                LOG.e(e);
            }
        }
        return count;
    }

    public static boolean isExpired(File file, long expiryMs) {
        // Age is measured from the file's last-modified time, and a file exactly expiryMs old
        // still counts as fresh. lastModified returns 0 for a missing file, which makes that file
        // expired.
        if (System.currentTimeMillis() - file.lastModified() > expiryMs) return true;
        return false;
    }

    public static void loadAlbumInfo(int type, int bookId, int programId, PluginRely.OnLoadBookInfoListener listener) {
        String filePath = DownloadManager.getInstance().getDownloader(type).getBookInfoPath(bookId + "");
        File file = new File(filePath);
        // The cache is used when the file exists and is either fresh or the network type is -1; an
        // empty file is skipped. The JSON is posted to the application's handler, so the listener
        // runs on that handler's thread.
        if (file.exists() && (!isExpired(file, CACHE_EXPIRY_MS) || PluginRely.getNetType() == -1)) {
            String json = FILE.read(filePath);
            if (!TextUtils.isEmpty(json)) {
                IreaderApplication.getInstance().getHandler().post(new FinishCallbackTask(listener, type, bookId, json));
            }
        }
        // The request is sent whether or not cached data was posted; AlbumInfoRequest receives the
        // file path along with the listener.
        NetRequest request = new NetRequest();
        request.setListener(new AlbumInfoRequest(type, filePath, listener, bookId));
        StringBuilder builder = new StringBuilder(URL.appendURLParamNoSign(URL.URL_VOICE_ALBUM_INFO));
        builder.append("&id=").append(bookId)
                .append("&reqType=").append(type)
                .append("&plug=").append((int) PluginManager.getPluginVersion("pluginwebdiff_bookstore"))
                .append("&programId=").append(programId)
                .append("&timestamp=").append(System.currentTimeMillis());
        request.load(builder.toString());
    }

    public static boolean hasBookCached(int bookId, int type) {
        // True when the database holds a book with this id and type.
        return DBAdapter.getInstance().queryBookID(bookId, type) != null;
    }

    /**
     * 加载章节列表
     *
     * @param pageSize 每页数量，-1 表示全部
     */
    public static void loadChapterList(final int channel, final int bookId, final int pageSize,
                                       final int hasHeader, final PluginRely.OnChapterLoadListener listener,
                                       int loadChapterPolicy) {
        // The kind's paths, as its downloader would give them: the audio kinds have no downloader.
        String filePath = DownloadManager.getInstance().getPaths(channel).getChaptersInfoPath(bookId);
        File file = new File(filePath);
        // Only the two cache-first policies may use the cache; any other policy goes straight to
        // the network.
        boolean loadCacheFirst = loadChapterPolicy == NetRequest.CachePolicy.CACHE_ELSE_NET.getCode()
                || loadChapterPolicy == NetRequest.CachePolicy.CACHE_ONLE.getCode();
        if (file.exists() && loadCacheFirst) {
            // Under those policies the cache is served if it is fresh, if the network type is -1,
            // or always under CACHE_ONLE, which ignores age. A stale file under CACHE_ELSE_NET
            // while online falls through to the network request.
            if (!isExpired(file, CACHE_EXPIRY_MS)
                    || PluginRely.getNetType() == -1
                    || loadChapterPolicy == NetRequest.CachePolicy.CACHE_ONLE.getCode()) {
                Runnable runnable = new CachedChapterLoader
                        (filePath, loadChapterPolicy, pageSize, bookId, channel, listener);
                new Thread(runnable).start();
                // loadCacheFirst is always true at this point, so serving the cache always ends
                // the method here, and no request is sent.
                if (loadCacheFirst) {
                    return;
                }
            }
        }
        // 请求获取音频章节列表
        NetRequest request = new NetRequest();
        request.setListener(new ChapterLoader(bookId, channel, filePath, listener));
        StringBuilder builder = new StringBuilder(URL.appendURLParamNoSign(URL.URL_VOICE_CHAPTER_LIST));
        // A pageSize of -1 sets isAll=1 to request every chapter; page is fixed at 1 and type at
        // 2.
        builder.append("&id=").append(bookId).append("&type=").append(2).append("&hasHeader=").append(hasHeader)
                .append("&reqType=").append(channel).append("&page=").append(1).append("&pageSize=").append(pageSize)
                .append("&isAll=").append(pageSize == -1 ? 1 : 0)
                .append("&timestamp=").append(System.currentTimeMillis())
                .append("&plug=").append((int) PluginManager.getPluginVersion("pluginwebdiff_bookstore"));
        request.load((builder.toString()));
    }

    /**
     * Reads body.detail.programList from the response and maps it to ChapterBean objects. A
     * missing level throws inside the try, which is logged and leaves the result null.
     */
    public static ArrayList<ChapterBean> parseChapterList(String respBody) {
        ArrayList<ChapterBean> chapterList = null;
        try {
            JSONObject root = new JSONObject(respBody);
            chapterList = (ArrayList<ChapterBean>) JSON.parseArray(root.optJSONObject("body")
                    .optJSONObject("detail").optJSONArray("programList").toString(), ChapterBean.class);
        } catch (Exception e) {
            LOG.e(e);
        }
        return chapterList;
    }

    public static int getCachedCount(int channel, int bookId) {
        // Counts from the downloader's chapter list file first. If that file is missing, empty or
        // unparsable, kinds 26 and 27 fall back to their own counts, and every other kind gives 0.
        String filePath = DownloadManager.getInstance().getDownloader(channel).getChapterListPath(bookId + "");
        File file = new File(filePath);
        if (file.exists()) {
            String fileString = FILE.read(filePath);
            if (!TextUtils.isEmpty(fileString)) {
                try {
                    List<ChapterBean> chapters = parseChapterList(fileString);
                    if (chapters != null) {
                        return chapters.size();
                    }
                } catch (Exception e) {
                    LOG.e(e);
                }

            }
        }
        if (channel == 26) {
            return getMediaChapterCount(bookId);
        } else if (channel == 27) {
            return countCachedItems(bookId);
        }
        return 0;
    }

    public static int getMediaChapterCount(int bookId) {
        // Reads mChapterCount from downloader 26's book info file, parsed as a MediaBookItem. A
        // missing file, a parse failure or a null parse result gives 0.
        String path = DownloadManager.getInstance().getDownloader(26).getBookInfoPath(String.valueOf(bookId));
        File file = new File(path);
        int chapterCount = 0;
        if (file.exists()) {
            try {
                ValueHolder<MediaBookItem> holder = new ValueHolder<>();
                holder.value = JsonUtil.parseObject(FILE.read(path), MediaBookItem.class);
                chapterCount = holder.value.mChapterCount;
            } catch (Exception e) {
                LOG.e(e);
            }
        }
        return chapterCount;
    }

    public static void saveAlbumBook(int channelId, HashMap<String, String> params) {

        // albumId must be present and numeric, otherwise parseInt throws out of this method. If a
        // row already exists for this id and channel, it is reused and nothing is inserted.
        int bookId = Integer.parseInt(params.get("albumId"));
        BookItem bookItem = DBAdapter.getInstance().queryBookID(bookId, channelId);
        long newInsertId;
        if (bookItem == null) {
            bookItem = new BookItem();
            bookItem.mBookID = Integer.parseInt(params.get("albumId"));
            bookItem.mAuthor = params.get("player");
            bookItem.mName = params.get("albumName");
            bookItem.mType = channelId;
            bookItem.mPicUrl = params.get("pic");
            bookItem.mCoverPath = FileDownloadConfig.getDownloadFullIconPathHashCode(bookItem
                    .mPicUrl);
            bookItem.mFile = FileDownloadManager.getFilePath(channelId,
                    String.valueOf(bookItem.mBookID));
            bookItem.mReadTime = System.currentTimeMillis();
            // A bookSrc value that is not a number is ignored, and the field keeps its default.
            if (params.containsKey("bookSrc")) {
                try {
                    bookItem.mBookSrc = Integer.parseInt(params.get("bookSrc"));
                } catch (Exception e) {
                }
            }
            ChapterBean currentChapter = VoicePlayer.getInstance().currentChapter;
            // If the player is currently on a chapter of this album and channel, the new row
            // starts at that chapter's read position.
            if (currentChapter != null && currentChapter.mBookId == bookItem.mBookID
                    && currentChapter.mType == channelId) {
                bookItem.mReadPosition = currentChapter.getReadPosition();
            }
            newInsertId = DBAdapter.getInstance().insertBook(bookItem);
        } else {
            newInsertId = bookItem.mID;
        }

        // When the shelf is sorted by time, the book is moved to the front, whether it was just
        // inserted or already existed.
        if (BookSHUtil.isTimeSort()) {
            DBAdapter.getInstance().pushBookToFirstOrder(newInsertId);
        }
    }
}
