/*
 * Holds a context and keyword data for a keyword news list and derives helper objects from them on
 * demand.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

public class KeywordContext {

    public final KeywordData keywordData;
    public final Context context;

    public KeywordContext(Context context, KeywordData keywordData) {
        this.keywordData = keywordData;
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * Creates a new CardRepoHelper on every call; none is cached.
     */
    public CardRepoHelper getHelper() {
        return new CardRepoHelper();
    }

    public KeywordData getKeywordData() {
        return keywordData;
    }

    /**
     * Builds a new RefreshData from the keyword data on every call.
     */
    public RefreshData getRefreshData() {
        return RefreshData.fromKeyword(keywordData);
    }
}
