/*
 * Loads the "mine" page data and the activity menu list. requestMine either parses a cached copy
 * from disk (policy CACHE_ONLE) or posts a signed request whose listener gets this loader and the
 * policy. parseMineResponse turns the JSON into MineData, reports through MineDataCallback and
 * caches network responses on a background thread. The static accessors give the listener classes
 * access to the loader's callback, presenter, lock and parsers.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.app.URL;
import com.torbedor.iReader.exception.JSONCodeException;
import com.torbedor.iReader.mine.model.ActMenuBean;
import com.torbedor.iReader.mine.model.MineData;
import com.torbedor.iReader.plugin.MineRely;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.presenter.MinePresenter;
import com.torbedor.net.NetRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MineDataLoader {
    /**
     * Static, so one flag is shared by every loader; it changes only through setRequesting.
     */
    public static boolean requesting;
    public MineDataCallback callback;
    public MinePresenter presenter;
    /**
     * Shared object exposed through getLock; nothing here synchronizes on it.
     */
    public static Object lock = new Object();

    public MineDataLoader(MineDataCallback callback, MinePresenter presenter) {
        this.callback = callback;
        this.presenter = presenter;
    }

    public static MineDataCallback getCallback(MineDataLoader loader) {
        return loader.callback;
    }

    public static MinePresenter getPresenter(MineDataLoader loader) {
        return loader.presenter;
    }

    public static Object getLock() {
        return lock;
    }

    public static List parseActMenusOf(MineDataLoader loader, String response) {
        return loader.parseActMenus(response);
    }

    public static boolean parseMineResponseOf(MineDataLoader loader, String str, NetRequest.CachePolicy cachePolicy) {
        return loader.parseMineResponse(str, cachePolicy);
    }

    /**
     * Returns the value it was given, so the call can be used inline.
     */
    public static boolean setRequesting(boolean requesting) {
        MineDataLoader.requesting = requesting;
        return requesting;
    }

    public final void loadFromCache() {
        // Only non-empty content is parsed, and with CACHE_ONLE, so the cached copy is not written
        // back to disk.
        String response = FILE.read(getCacheFilePath());
        if (!TextUtils.isEmpty(response)) {
            parseMineResponse(response, NetRequest.CachePolicy.CACHE_ONLE);
        }
    }

    public final String getUrl() {
        return PluginRely.appendURLParam(URL.URL_MINE);
    }

    public final String getCacheFilePath() {
        final String conversionUrl = MineRely.getConversionUrl(URL.URL_MINE);
        // The file name is the hash code of the converted mine URL, placed in the plugin cache
        // directory; loadFromCache and cacheResponse share this path.
        return PluginRely.getCacheDir() + conversionUrl.hashCode();
    }


    public void requestMine(NetRequest.CachePolicy cachePolicy) {
        // Returns without any callback while the requesting flag is set; this method never sets
        // it.
        if (requesting) return;
        Map<String, String> params = new HashMap<String, String>();
        params.put("usr", PluginRely.getUserName());
        params.put("pluginVersion", "37");
        PluginRely.addUserSignParam(params);
        String paramStr = Util.getUrledParamStr(params);
        // CACHE_ONLE never goes to the network: it parses the cached file, if there is one, and
        // returns.
        boolean cacheFirst = cachePolicy == NetRequest.CachePolicy.CACHE_ONLE;
        if (cacheFirst) {
            loadFromCache();
            return;
        }
        MineHttpEventListener listener = new MineHttpEventListener(this, cachePolicy);
        // A failure while posting is only printed, and no callback is made for it.
        try {
            PluginRely.postUrlString(true, getUrl(),
                    listener, null, paramStr);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    public final boolean parseMineResponse(String str, NetRequest.CachePolicy cachePolicy) {
        try {
            JSONObject json = new JSONObject(String.valueOf(str));
            // A missing code counts as -1, so only code 0 succeeds. Code 50000 reaches onError as
            // a JSONCodeException carrying the server message, and other codes pass null; this
            // path still returns true.
            int intCode = json.optInt("code", -1);
            String stringMsg = json.optString("msg", "");
            if (intCode != 0) {
                if (null != callback) {
                    if (intCode == 50000) {
                        JSONCodeException jsonCodeException = new JSONCodeException(intCode, stringMsg);
                        callback.onError(cachePolicy, jsonCodeException);
                    } else {
                        callback.onError(cachePolicy, null);
                    }
                }

                return true;
            }

            final JSONObject bodyObj = json.optJSONObject("body");
            // Network responses are cached only after code 0, so the file always holds a response
            // with code 0; the whole envelope is written, not just the body.
            if (cachePolicy != NetRequest.CachePolicy.CACHE_ONLE) {
                cacheResponse(json);
            }
            MineData mineData = null;
            try {
                // If the body is missing or does not map to MineData, the catch reports the
                // exception, and the null check below then calls onError again with null.
                mineData = JSON.parseObject(bodyObj.toString(), MineData.class);
                JSONObject objMineCard = bodyObj.optJSONObject("card");
                // An absent, empty or "{}" card object is set to null, so callers can test card
                // for null instead of for an empty object.
                if (objMineCard == null || TextUtils.isEmpty(objMineCard.toString()) || "{}".equals(objMineCard.toString())) {
                    mineData.card = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                callback.onError(cachePolicy, e);
            }

            if (mineData != null) {
                callback.onSuccess(mineData, cachePolicy);
            } else {
                callback.onError(cachePolicy, null);
            }
        } catch (Exception e) {
            // Bad JSON or an exception thrown by a callback ends here; this is the only path that
            // returns false.
            e.printStackTrace();
            if (null != callback) {
                callback.onError(cachePolicy, e);
            }
            return false;
        }

        return true;
    }

    public final void cacheResponse(final JSONObject response) {
        String cacheFilePath = getCacheFilePath();
        String cacheContent = response.toString();
        // Each call writes on a new thread, so parsing and callbacks do not wait for disk I/O.
        new Thread(new FileWriteTask(this, cacheFilePath, cacheContent)).start();
    }

    public interface MineDataCallback {
        void onSuccess(MineData data, NetRequest.CachePolicy cachePolicy);

        void onError(NetRequest.CachePolicy cachePolicy, Exception exception);
    }


    public void requestActMenus() {
        // The response and error listeners both get this loader; the request URL gets the plugin
        // parameters appended.
        ActMenuResponseListener listener = new ActMenuResponseListener(this);

        ActMenuErrorListener mErrorListener = new ActMenuErrorListener(this);

        PluginRely.getUrlString(true, PluginRely.appendURLParam(URL.URL_USER_ACT_MENU), listener, mErrorListener);
    }

    /**
     * Returns null, not an empty list, when the text is not JSON or the body array is missing or
     * empty; null entries in the array are skipped.
     */
    public final List<ActMenuBean> parseActMenus(String response) {
        List<ActMenuBean> menus = null;
        try {
            JSONObject obj = new JSONObject(response);
            JSONArray menuArrays = obj.optJSONArray("body");
            if (menuArrays != null && menuArrays.length() > 0) {
                menus = new ArrayList<>();
                int size = menuArrays.length();
                for (int i = 0; i < size; i++) {
                    JSONObject menuObj = menuArrays.optJSONObject(i);
                    if (menuObj != null) {
                        ActMenuBean bean = new ActMenuBean();
                        bean.hasNew = menuObj.optInt("hasNew");
                        bean.id = menuObj.optInt("id");
                        bean.focusId = menuObj.optInt("focusId");
                        bean.imgUrl = menuObj.optString("imgUrl");
                        bean.subtitle = menuObj.optString("subtitle");
                        bean.title = menuObj.optString("title");
                        bean.url = menuObj.optString("url");
                        // When the platform check in Util returns true, a menu whose title equals
                        // the fixed string literal is left out.
                        if (Util.isRunningInOppo()) {
                            if ("iReader\u9605\u8bfb\u5668".equals(bean.title)) {
                                continue;
                            }
                        }
                        menus.add(bean);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menus;
    }
}
