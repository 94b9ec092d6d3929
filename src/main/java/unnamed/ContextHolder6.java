/*
 * Bundles an Android Context, a name and a refresh key. The key is used only by createEmptyData,
 * which asks RefreshData.emptyData for that key on every call.
 */
package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public class ContextHolder6 {
    public final Context context;
    public final String name;
    public final String refreshKey;

    public ContextHolder6(Context context, String name, String refreshKey) {
        this.context = context;
        this.name = name;
        this.refreshKey = refreshKey;
    }

    public Context getContext() {
        return context;
    }

    public String getName() {
        return name;
    }

    public RefreshData createEmptyData() {
        return RefreshData.emptyData(refreshKey);
    }

}
