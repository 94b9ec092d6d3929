/*
 * Handles the search-keyword response: it parses body.keywords, replaces the app-wide
 * APP.mSearchKeys list with the non-empty entries and tells the main tab view they are loaded.
 * Once that list is non-null, SearchKeysPresenter sends no further request.
 */
package com.torbedor.iReader.ui.presenter;

import android.text.TextUtils;

import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.net.HttpEventListener;
import com.torbedor.net.HttpRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 拉取搜索关键字请求回调
 */
public class SearchKeysHttpListener implements HttpEventListener {
    public final SearchKeysPresenter presenter;

    public SearchKeysHttpListener(SearchKeysPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onHttpEvent(HttpRequest request, int what, Object obj) {
        // Only event 5 with a String payload is parsed; every other event is ignored.
        if (what == 5 && obj != null && obj instanceof String) {
            try {
                JSONObject jsonObject = new JSONObject((String) obj);
                JSONObject bodyObj = jsonObject.optJSONObject("body");
                // A response without a body throws here; the catch logs it, APP.mSearchKeys keeps
                // its old value and the view is not told.
                JSONArray array = bodyObj.optJSONArray("keywords");
                // The list is replaced before filling, so an empty or missing keywords array still
                // leaves an empty, non-null list; e.g. ["a","","b"] yields a and b.
                APP.mSearchKeys = new ArrayList<>();

                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        String keyWord = array.optString(i);
                        if (!TextUtils.isEmpty(keyWord)) {
                            APP.mSearchKeys.add(keyWord);
                        }
                    }
                }
                presenter.getView().onSearchKeysLoaded();
            } catch (Exception e) {
                LOG.e(e);
            }
        }
    }
}
