/*
 * Fetches, for one book and a chapter id range, the ids of chapters whose assets the server
 * reports, inside a download task whose other download hooks do nothing. Callers set the range
 * with setChapterRange before calling loadChapterIds. That method builds the request URL from
 * bookIds and the range, then hands the response to a PageDataHttpListener that wraps this task
 * and the caller's listener. parseChapterIds turns a response body into the chapter id list. Paths
 * and storage are looked up from the DownloadManager singleton by downloadType.
 */
package unnamed;

import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.core.download.logic.DownloadManager;
import com.torbedor.iReader.core.download.logic.DownloadPaths;
import com.torbedor.iReader.core.download.logic.DownloadTask;
import com.torbedor.iReader.core.download.logic.VoiceAlbumStorage;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CartoonChapterAssetTask extends DownloadTask {

  public int startChapterId;
  public int endChapterId;
  public String bookIds;

  public CartoonChapterAssetTask(int downloadType, int bookId) {
    super(downloadType, bookId);

    // Kept as text because it is concatenated straight into the bookIds query parameter.
    this.bookIds = String.valueOf(bookId);
  }

  @Override public void loadBookInfo(int bookId, PluginRely.OnLoadBookInfoListener listener) {
  }

  @Override
  public void loadPlayInfo(boolean init, int selectBookId, String selectIds, int mCount, ClubFeeFilterBase<ChapterPlayInfo> listener) {
  }

  @Override
  public void loadPlayInfoByIds(boolean canDown, ArrayList<Integer> ids, String filterIds, int idwBookId, ClubFeeFilterBase<ChapterPlayInfo> listener) {
  }

  @Override public DownloadPaths getDownloadPaths() {
    return DownloadManager.getInstance().getPaths(downloadType);
  }

  @Override public VoiceAlbumStorage getAlbumStorage() {
    return DownloadManager.getInstance().getStorage(downloadType);
  }

  /**
   * Reports every chapter as not downloaded, whatever ids are passed.
   */
  @Override public boolean isDownloaded(int bookId, int chapterId) {
    return false;
  }

  @Override public void loadChapter(int bookId, int chapterId, String name, PluginRely.OnChapterLoadListener listener) {

  }

  @Override
  public void download(int bookId, String uuid, int downloadId, String filterIds) {
  }

  @Override public void loadChapters(int bookId, PluginRely.OnChapterLoadListener listener) {
  }

  public void setChapterRange(int startChapterId, int endChapterId) {
    this.startChapterId = startChapterId;
    this.endChapterId = endChapterId;
  }

  @Override public void loadChapterIds(final ClubFeeFilterBase<List<Integer>> listener) {
    // Zero in either bound means no range was set, so the call returns without a request and
    // without ever calling the listener.
    if (startChapterId == 0 || endChapterId == 0) {
      return;
    }

    String url = URL.URL_CARTOON_ASSET + "bookIds=" + bookIds + "&sid=" + startChapterId + "&eid="
        + endChapterId;
    url = URL.appendURLParam(url);

    NetRequest netRequest = new NetRequest();
    netRequest.setListener(new PageDataHttpListener(this, listener));
    // The cache policy is passed as the NET_ONLY ordinal, asking for a network-only fetch rather
    // than a cached response.
    netRequest.requestInternal(url, NetRequest.CachePolicy.NET_ONLY.ordinal(), 1);
  }

  /**
   * 解析每本书的章节资产列表，返回章节cid
   */
  public final List<Integer> parseChapterIds(String str) {
    if (StringUtils2.isEmpty(str)) {
      return null;
    }

    try {
      JSONObject allbookJson = new JSONObject(str);
      JSONObject res = allbookJson.optJSONObject("res");
      // 获取res
      if (res == null) {
        return null;
      }

      JSONArray bookAssetListArray = res.optJSONArray("bookAssetList");
      // 获取bookAssetList
      if (bookAssetListArray == null || bookAssetListArray.length() == 0) {
        return null;
      }

      // Only the first book entry is read: for
      // {"res":{"bookAssetList":[{"asset":false,"chapterAssetList":[{"cId":5,"asset":true},{"cId":6,"asset":false}]}]}}
      // the result is [5], and with the book-level asset true it would be [5, 6].
      JSONObject bookAssetListObj = (JSONObject) bookAssetListArray.get(0);
      // 同一个bookid下
      if (bookAssetListObj == null) {
        return null;
      }

      // 第一层asset为true时取所有章节，否则只取asset为true的章节
      boolean bookDownloadAllChapter = bookAssetListObj.optBoolean("asset");

      JSONArray chapterAssetListArray = bookAssetListObj.optJSONArray("chapterAssetList");
      // 第二层chapterAssetList
      if (chapterAssetListArray == null || chapterAssetListArray.length() == 0) {
        return null;
      }

      List<Integer> chapterList = new ArrayList<Integer>();
      for (int j = 0; j < chapterAssetListArray.length(); j++) {
        JSONObject chapterObj = (JSONObject) chapterAssetListArray.get(j);
        if (chapterObj == null) {
          continue;
        }

        if (bookDownloadAllChapter) {
          // optInt yields 0 for an entry without cId, so such an entry adds a 0 id.
          chapterList.add(chapterObj.optInt("cId"));
        } else {
          // 只取章节asset为true的cid
          boolean asset = chapterObj.optBoolean("asset");
          int cId = chapterObj.optInt("cId");

          if (asset) {
            chapterList.add(cId);
          }
        }
      }

      // May be empty when the book flag is false and no chapter is flagged; null instead signals a
      // missing or empty body, res, bookAssetList or chapterAssetList, or a JSON parse failure.
      return chapterList;
    } catch (JSONException e) {
      LOG.e(e);
    }

    return null;
  }

}
