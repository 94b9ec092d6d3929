/*
 * Builds network requests for comic bullet comments (counts, per-page lists, publishing) and
 * parses their JSON responses. Requests go out through `NetRequest`, and results reach the
 * caller's `HttpEventListener`. The parse methods log and return null on any exception, so null
 * means failure. `requestDanmuCount` skips a request when the book and start chapter match the
 * previous call.
 */
package unnamed;

import android.support.v4.util.ArrayMap;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.cartoon.danmu.model.Danmu;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.CacheAvailabilityChecker;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.NetRequest;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DanmuApi {
    /**
     * A subclass of fastjson's `TypeReference`, which is how a generic type argument is kept at
     * runtime.
     */
    public class GenericTypeRef<T> extends TypeReference<T> {
    }

    /**
     * Set before the count request is sent, so the same pair counts as already requested whatever
     * the outcome.
     */
    public String lastBookId;
    public int lastChapterId;

    /**
     * `bookId` must not be null, since `equals` is called on it.
     */
    public void requestDanmuCount(String bookId, int chapterId, int requestMode, HttpEventListener httpEventListener, CacheAvailabilityChecker cacheAvailabilityChecker) {
        // Only request again when the book or the start chapter changed
        if (!bookId.equals(this.lastBookId) || chapterId != this.lastChapterId) {
            this.lastBookId = bookId;
            this.lastChapterId = chapterId;
            NetRequest httpTask = new NetRequest();
            httpTask.setOnHttpEventListener(httpEventListener);
            httpTask.setCacheChecker(cacheAvailabilityChecker);
            // The user name and both ids go in the query string, with `fetchData` and `step` fixed
            // at 0.
            httpTask.requestInternal(URL.appendURLParam(URL.URL_CARTOON_DANMU_COUNT + "&usr=" + Account.getInstance().getUserName() + "&bookId=" + bookId + "&startChapterId=" + String.valueOf(chapterId) + "&fetchData=0&step=0"), requestMode, 1);
        }
    }

    /**
     * When `msg` is "Success", `body.bulletData` is parsed into a `Danmu`. Otherwise the code and
     * message are posted to the current handler as a `BindPhoneDanmuTask`, and the method returns
     * null. A missing `body` throws, which is caught and also returns null.
     */
    public Danmu parseDanmu(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            String optString = jSONObject.optString("msg");
            int optInt = jSONObject.optInt("code");
            if ("Success".equals(optString)) {
                return JSON.parseObject(jSONObject.optJSONObject("body").optJSONObject("bulletData").toString(), Danmu.class);
            }
            APP.getCurrHandler().post(new BindPhoneDanmuTask(this, optInt, optString));
            return null;
        } catch (Throwable th) {
            LOG.e(th);
            return null;
        }
    }

    /**
     * Returns null unless `code` is 0. `body.chapter_counts` is parsed as a map of maps only when
     * it contains ":{". For example, `{"12":{"3":5}}` gives {12={3=5}}, while "{}" gives an empty
     * map.
     */
    public HashMap<Integer, HashMap<Integer, Integer>> parseChapterCounts(String response) {
        try {
            JSONObject jSONObject = new JSONObject(response);
            if (jSONObject.optInt("code") != 0) {
                return null;
            }
            String chapterCounts = jSONObject.optJSONObject("body").optString("chapter_counts");
            if (chapterCounts.contains(":{")) {
                return JSON.parseObject(chapterCounts, new NestedIntMapTypeToken(this));
            }
            return new HashMap<>();
        } catch (Throwable th) {
            LOG.e(th);
            return null;
        }
    }

    /**
     * Unlike the count request, every call sends a new request.
     */
    public void requestDanmuList(String bookId, int chapterId, int page, int requestMode, HttpEventListener httpEventListener, CacheAvailabilityChecker cacheAvailabilityChecker) {
        NetRequest httpTask = new NetRequest();
        httpTask.setOnHttpEventListener(httpEventListener);
        httpTask.setCacheChecker(cacheAvailabilityChecker);
        httpTask.requestInternal(URL.appendURLParam(URL.URL_CARTOON_DANMU + "&bookId=" + bookId + "&chapterId=" + chapterId + "&page=" + page), requestMode, 1);
    }

    public NetRequest publishDanmu(String content, String bookId, int chapterId, int bookPage, HttpEventListener httpEventListener) {
        NetRequest httpTask = new NetRequest();
        httpTask.setOnHttpEventListener(httpEventListener);
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(URL.URL_CARTOON_DANMU_PUBLISH);
        stringBuilder.append("&bookId=");
        stringBuilder.append(bookId);
        stringBuilder.append("&chapterId=");
        stringBuilder.append(chapterId);
        stringBuilder.append("&bookPage=");
        stringBuilder.append(bookPage);
        // The ids travel in the URL, while the comment text is sent as a sorted parameter string
        // in the POST body.
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("content", content);
        try {
            httpTask.postBytes(URL.appendURLParam(stringBuilder.toString()), Util.getSortedParamStr(arrayMap).getBytes("UTF-8"));
        } catch (UnsupportedEncodingException e) {
            LOG.e(e);
        }
        // The task is returned even when encoding failed and nothing was posted.
        return httpTask;
    }

    /**
     * Parses the `body.data` array into `Danmu` objects. If `body` or `data` is missing, the
     * exception is caught and the method returns null.
     */
    public ArrayList<Danmu> parseDanmuList(String response) {
        try {
            JSONArray optJSONArray = new JSONObject(response).optJSONObject("body").optJSONArray("data");
            ArrayList arrayList = new ArrayList();
            arrayList.addAll(JSON.parseArray(optJSONArray.toString(), Danmu.class));
            return arrayList;
        } catch (Throwable th) {
            LOG.e(th);
            return null;
        }
    }
}
