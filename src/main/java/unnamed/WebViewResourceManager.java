/*
 * Keeps a local store of offline web resources keyed by URL. getInstance lazily builds one shared
 * manager with double-checked locking and attaches the DAO-backed cache. getResource reads an
 * entry and evicts it when content or content type is empty. syncResources takes a server JSON
 * list and reads the URL, version and info of every cached row. It deletes rows with no matching
 * entry and downloads unmatched entries one at a time, saving each when its content arrives.
 */
package unnamed;

import android.database.Cursor;
import android.text.TextUtils;

import com.wellatro.news.api.misc.resourcessupplier.WebViewResource;
import com.wellatro.news.api.misc.resourcessupplier.WebViewResourceDao;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.greendao.database.Database;
import org.json.JSONArray;
import org.reactivestreams.Subscription;
import org.json.JSONException;
import org.json.JSONObject;

public class WebViewResourceManager {
    /**
     * When this is null, every operation is skipped: reads return null and sync returns at once.
     */
    public AdCardSession cache;

    public static WebViewResourceManager instance;

    public static WebViewResourceManager getInstance() {
        if (instance == null) {
            synchronized (WebViewResourceManager.class) {
                if (instance == null) {
                    instance = new WebViewResourceManager();
                    instance.cache = WebViewResourceSession.getWebViewResourceDao();
                }
            }
        }
        return instance;
    }

    /**
     * 获取缓存的离线资源，内容无效时从缓存中删除
     *
     * @param resourceUrl 资源链接地址
     * @return 资源对象-可能为空
     */
    public WebViewResource getResource(String resourceUrl) {
        WebViewResource resource;

        // A null cache or an empty URL returns null without touching the store.
        if (cache == null || TextUtils.isEmpty(resourceUrl)) {
            return null;
        }

        if (resourceUrl.endsWith(".js") || resourceUrl.endsWith(".css")) {
            // js与css同样从缓存读取
        }
        resource = (WebViewResource) cache.load(resourceUrl);

        if (resource == null) {
            return null;
        }

        if (!isValid(resource)) {
            // The row is deleted here, so the next sync finds no row for this URL and downloads it
            // again if the server still lists it.
            cache.deleteByKey(resourceUrl);
            return null;
        }

        return resource;
    }

    public void syncResources(JSONObject json) {
        if (cache == null) {
            return;
        }
        if (json == null) {
            // A null payload wipes the whole cache.
            cache.clear();
            return;
        }
        List<WebViewResource> resources = parseResources(json);
        // A missing or empty list clears everything. A null list stops there, while an empty one
        // continues and finds nothing to delete or download.
        if (resources == null || resources.size() == 0) {
            cache.clear();
        }
        if (resources == null) {
            return;
        }
        List<WebViewResource> cachedResources = new ArrayList<>();
        Database db = cache.dao.getDatabase();
        if (db == null) {
            // Without a database handle the cache is cleared and the diff is skipped.
            cache.clear();
            return;
        }
        // Only the three columns used for matching are read; cached content is never loaded for
        // the comparison.
        String sql = "select " + WebViewResourceDao.Properties.Url.columnName + ", " + WebViewResourceDao.Properties.Version.columnName + ", " + WebViewResourceDao.Properties.Info.columnName + " from WEB_VIEW_RESOURCE";
        Cursor cursor = null;
        try {
            cursor = db.rawQuery(sql, null);
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    String url = cursor.getString(0);
                    String version = cursor.getString(1);
                    String info = cursor.getString(2);
                    WebViewResource resource = new WebViewResource(url);
                    resource.setVersion(version);
                    resource.setInfo(info);
                    cachedResources.add(resource);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
        }

        // Errors from the query or row reads were swallowed above, keeping the rows read so far;
        // the cursor is closed here either way.
        if (cursor != null) {
            cursor.close();
        }

        List<WebViewResource> removedResources = new ArrayList<>();
        // For each cached row, the first matching server entry is removed from the list so it is
        // not downloaded again, and rows with no match are queued for deletion. E.g. cached {a v1,
        // b v1}, server {a v1, b v2, c v1}: a is kept, b v1 is deleted, and b v2 and c v1 are
        // downloaded.
        for (WebViewResource cachedRes : cachedResources) {
            boolean revalidate = false;
            for (Iterator<WebViewResource> iterator = resources.iterator(); iterator.hasNext(); ) {
                if (isSameResource(cachedRes, iterator.next())) {
                    iterator.remove();
                    revalidate = true;
                    break;
                }
            }
            if (!revalidate) {
                removedResources.add(cachedRes);
            }
        }

        if (removedResources.size() != 0) {
            // One placeholder per URL, so three removals give "?, ?, ?", and the URLs are bound as
            // arguments rather than spliced into the SQL.
            String urlList = "?";
            Object[] urls = new Object[removedResources.size()];
            urls[0] = removedResources.get(0).getUrl();
            for (int i = 1; i < removedResources.size(); i++) {
                urlList = urlList + ", ?";
                urls[i] = removedResources.get(i).getUrl();
            }

            String delSql = "delete from WEB_VIEW_RESOURCE where " + WebViewResourceDao.Properties.Url.columnName + " IN ( " + urlList + " )";
            db.execSQL(delSql, urls);
        }

        if (resources.size() != 0) {
            // One item is requested at subscription and the next only after onLoaded saves the
            // current one, so downloads run strictly in sequence. Errors and completion are
            // ignored.
            Flowable.fromIterable(resources).subscribe(new Observer2<WebViewResource>() {
                public Subscription subscription;

                @Override
                public void onSubscribe(Subscription s) {
                    subscription = s;
                    subscription.request(1);
                }

                @Override
                public void onError(Throwable t) {
                }

                @Override
                public void onComplete() {
                }

                @Override
                public void onNext(WebViewResource resource) {
                    WebViewResourceLoader loader = new WebViewResourceLoader(null, new WebViewResourceLoader.ContentCallback() {
                        @Override
                        public void onLoaded(String url, String content) {
                            resource.setContent(content);
                            resource.setContentLength(content.length());
                            cache.save(resource);
                            // The next entry is requested only here, so the remaining downloads
                            // wait until this load reports its content.
                            subscription.request(1);
                        }
                    });
                    loader.load(resource.getUrl(), false, false);
                    loader.start();
                }
            });
        }
    }

    /**
     * Returns null when "resources" is absent or empty, which syncResources treats as
     * clear-and-stop; entries with any empty field are skipped.
     */
    public final List<WebViewResource> parseResources(JSONObject jsonObject) {
        JSONArray resourceJsonArray = null;
        List<WebViewResource> resources = null;
        try {
            resourceJsonArray = jsonObject.getJSONArray("resources");
        } catch (JSONException ignore) {
        }

        if (resourceJsonArray == null || resourceJsonArray.length() == 0) {
            return resources;
        }

        resources = new ArrayList<>();
        try {
            for (int i = 0; i < resourceJsonArray.length(); i++) {
                JSONObject resourceJsonObject = resourceJsonArray.getJSONObject(i);

                // getString throws when a key is missing, and the catch outside the loop ends
                // parsing there, keeping only the entries parsed so far.
                String url = resourceJsonObject.getString("url");
                String contentType = resourceJsonObject.getString("contentType");
                String version = resourceJsonObject.getString("version");
                String info = resourceJsonObject.getString("info");

                if (TextUtils.isEmpty(url) ||
                        TextUtils.isEmpty(contentType) ||
                        TextUtils.isEmpty(version) ||
                        TextUtils.isEmpty(info)) {
                    continue;
                }

                WebViewResource resource = new WebViewResource();

                resource.setUrl(url);
                resource.setContentType(contentType);
                resource.setVersion(version);
                resource.setInfo(info);

                resources.add(resource);
            }
        } catch (JSONException ignore) {
        }

        return resources;
    }

    /**
     * Info is compared ignoring case while URL and version must match exactly; an empty info on
     * either side never matches.
     */
    public static boolean isSameResource(WebViewResource res1, WebViewResource res2) {
        if (res1 == null || res2 == null) {
            return false;
        }
        if (TextUtils.isEmpty(res1.getInfo()) || TextUtils.isEmpty(res2.getInfo())) {
            return false;
        }
        if (!res1.getInfo().equalsIgnoreCase(res2.getInfo())) {
            return false;
        }
        if (!TextUtils.equals(res1.getUrl(), res2.getUrl())) {
            return false;
        }
        if (!TextUtils.equals(res1.getVersion(), res2.getVersion())) {
            return false;
        }

        return true;
    }

    /**
     * Expects a non-null resource; getResource checks for null before calling this.
     */
    public final boolean isValid(WebViewResource resource) {
        if (!TextUtils.isEmpty(resource.getContent()) && !TextUtils.isEmpty(resource.getContentType())) {
            return true;
        }

        return false;
    }
}
