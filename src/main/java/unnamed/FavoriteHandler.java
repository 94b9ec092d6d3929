/*
 * Checks a favorite request before sending it. triple.second must be non-empty and at most 300
 * characters, otherwise a fixed failure toast is shown and nothing is sent. Valid requests go to
 * NewsApiRequests.likeNews together with tagCallback, and failures are passed to ErrorHandler with
 * their status code.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.favorite.content.Tag;

import java.util.List;

import org.json.JSONObject;

public class FavoriteHandler implements FavoriteContract{

    public final Context context;
    public final TagCallback tagCallback;

    public FavoriteHandler(Context context, TagCallback tagCallback) {
        this.context = context;
        this.tagCallback = tagCallback;
    }

    public void addFavorite(StringTriple triple) {
        LogReporter.logFavoriteText();
        if (TextUtils.isEmpty(triple.second)) {
            ToastUtil.showToastIfNotEmpty("\u6536\u85cf\u5931\u8d25", true);
            return;
        }
        // A length of 300 is accepted; 301 or more is rejected with a different toast from the
        // empty case.
        if (triple.second.length() > 300) {
            ToastUtil.showToastIfNotEmpty("\u6536\u85cf\u5931\u8d25, \u5b57\u6570\u592a\u591a\u4e86~"
                , true);
            return;
        }
        NewsApiRequests.likeNews(triple, tagCallback, new NewsApiRequests.JsonCallback() {
            @Override
            public void onFailure(int statusCode, String responseString) {
                ErrorHandler.handleError(context, statusCode);
            }

            // A successful response is ignored; no toast and no state change.
            @Override
            public void onResult(int statusCode, JSONObject json) {

            }
        });

    }

    /**
     * Handed through to likeNews. This class never calls it itself.
     */
    public interface TagCallback{
        void addTagsAsync(String docId, ObservableJsonTask jsonTask, String tagString, List<Tag> tagList);
    }
}
