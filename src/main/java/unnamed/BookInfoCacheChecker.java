/*
 * Accepts a cached JSON response only when its "code" is 0 and its "body" parses with fastjson
 * into an AudioPlayInfo that has a positive numeric bookId and a non-empty bookName. An accepted
 * entry goes to the listener before true is returned.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.torbedor.iReader.tools.StringUtils2;

import org.json.JSONException;
import org.json.JSONObject;

public class BookInfoCacheChecker implements com.torbedor.net.CacheAvailabilityChecker {
    public final RelatedBooksLoader.Callback2 listener;

    public BookInfoCacheChecker(RelatedBooksLoader relatedBooksLoader, RelatedBooksLoader.Callback2 listener) {
        this.listener = listener;
    }

    @Override
    public boolean isCacheAvailable(String str) {
        try {
            JSONObject jsonObject = new JSONObject(str);
            if (jsonObject.optInt("code", -1) == 0) {
                String string = jsonObject.optString("body");
                AudioPlayInfo audioPlayInfo = JSON.parseObject(string, AudioPlayInfo.class);
                // A bookId such as "abc" throws NumberFormatException, which is caught below, so
                // that entry reports the cache as unavailable instead of crashing.
                if (audioPlayInfo != null && !TextUtils.isEmpty(audioPlayInfo.bookId) && Integer.valueOf(audioPlayInfo.bookId).intValue() > 0 &&
                        !StringUtils2.isEmpty(audioPlayInfo.bookName)) {
                    if (listener != null) {
                        listener.onSuccess(audioPlayInfo);
                    }
                    return true;
                }
            }
        } catch (JSONException | NumberFormatException ignored) {
        }
        return false;
    }
}
