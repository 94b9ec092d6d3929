/*
 * Chooses the parser that turns a favorite JSON object into a Favorite. A "type" of text, in any
 * letter case, goes to ContextMenuFavorite. Otherwise a "ctype" of comic goes to
 * ComicFavoriteBean, and everything else goes to Favorite.fromJson. A null object returns null.
 */
package unnamed;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.news.favorite.content.ContextMenuFavorite;
import com.wellatro.news.favorite.content.Favorite;
import com.wellatro.news.ui.newslist.newstructure.comic.favorite.bean.ComicFavoriteBean;

import org.json.JSONObject;

public final class FavoriteParser {
    @Nullable
    public static Favorite parse(JSONObject jSONObject) {
        if (jSONObject == null) {
            return null;
        }
        // 根据type判断，如果是text，则使用contentMenuFavorite来解析
        String type = JsonUtils.optString(jSONObject, "type");
        Favorite favBean;
        if ("text".equalsIgnoreCase(type)) {
            favBean = ContextMenuFavorite.fromJson(jSONObject);
        } else {
            // 根据ctype判断，分为漫画和其他内容
            if (TextUtils.equals(jSONObject.optString("ctype"), "comic")) {
                favBean = ComicFavoriteBean.parseJson(jSONObject);
            } else {
                favBean = Favorite.fromJson(jSONObject);
            }
        }

        return favBean;
    }
}
