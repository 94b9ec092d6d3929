/*
 * Pairs a context with a title, and getData turns the title into an empty RefreshData through
 * RefreshData.emptyData.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ContextTitlePair {
    public final Context context;
    public final String title;

    public ContextTitlePair(Context context, String title) {
        this.context = context;
        this.title = title;
    }

    public Context getContext() {
        return context;
    }

    public RefreshData getData() {
        return RefreshData.emptyData(title);
    }
}
