/*
 * Singleton that fetches related books for a book id. It signs the request and picks a cache
 * policy from when that book was last loaded. Each call cancels the request it started before,
 * then sends a new one. JsonResponseHandler and BookInfoCacheChecker take this loader and the
 * caller's callback. The static accessors give them the main-thread handler and the timestamp map.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.account.AccountBase;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.tools.Util;
import com.torbedor.net.NetRequest;

import java.util.HashMap;

public class RelatedBooksLoader {

    public static final String RELATING_URL = URL.URL_BASE_PHP + "/zybk/api/book/relateting";

    static {
        String detailUrl = URL.URL_BASE_PHP + "/zybook3/app/app.php?ca=Yousheng_Index.Detail";
    }

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    public static RelatedBooksLoader instance;
    public NetRequest httpTask;
    public Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Book id to load time in epoch milliseconds, compared with System.currentTimeMillis.
     */
    public ArrayMap<String, Long> timestamps;

    public static RelatedBooksLoader getInstance() {
        if (instance == null) {
            instance = new RelatedBooksLoader();
        }
        return instance;
    }

    public void loadRelatedBooks(String bookId, final Callback2 callback) {
        // A null or empty id returns at once without calling the callback.
        if (TextUtils.isEmpty(bookId)) {
            return;
        }

        if (httpTask != null) {
            httpTask.cancel();
        }

        int cachePolicy;
        // With no map yet, no book has a time, so the policy is CACHE_THEN_NET. Example of the
        // branch below: a book loaded 10 minutes ago gets CACHE_ELSE_NET, while 45 minutes ago
        // exceeds the 1,800,000 ms limit and gets CACHE_THEN_NET.
        if (timestamps == null) {
            timestamps = new ArrayMap<>();
            cachePolicy = NetRequest.CachePolicy.CACHE_THEN_NET.getCode();
        } else {
            // Cached data younger than 30 minutes is used without hitting the network
            cachePolicy = timestamps.containsKey(bookId)
                && System.currentTimeMillis() - timestamps.get(bookId) < 30 * 60 * 1000 ?
                NetRequest.CachePolicy.CACHE_ELSE_NET.getCode() :
                NetRequest.CachePolicy.CACHE_THEN_NET.getCode();
        }

        final HashMap<String, String> params = new HashMap<>();
        params.put("act", "ting");
        params.put("usr", Account.getInstance().getUserName());
        // A fresh timestamp each call gives every request distinct parameters.
        params.put("timestamp", "" + System.currentTimeMillis());
        // Runs after the three params are in the map, so it sees all of them.
        AccountBase.addSignature(params);
        // bookId goes into the query as given, separately from the params string built from the
        // map.
        String url = RELATING_URL + "?bookId=" + bookId + "&" + Util.getUrledParamStr(params);
        url = URL.appendURLParam(url);
        httpTask = new NetRequest();
        httpTask.setListener(new JsonResponseHandler(this, callback, bookId));
        httpTask.setCacheChecker(new BookInfoCacheChecker(this, callback));
        httpTask.requestInternal(url, cachePolicy, 1);
    }


    /** The main-thread handler that the response listener posts its results to. */
    public static Handler getHandler(RelatedBooksLoader loader) {
        return loader.mainHandler;
    }

    /** Load times per book id; the listener records one on each successful reply. */
    public static ArrayMap<String, Long> getTimestamps(RelatedBooksLoader loader) {
        // Created here too, because a listener may ask before loadRelatedBooks has made the map.
        if (loader.timestamps == null) {
            loader.timestamps = new ArrayMap<>();
        }
        return loader.timestamps;
    }

    public interface Callback2 {
        void onSuccess(AudioPlayInfo relatedBooks);

        void onFailure();
    }

}
