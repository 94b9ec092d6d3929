package unnamed;

import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

/**
 * Dagger module of a vertical channel page: hands the page's context and the refresh data built
 * from its VerticalData to the vertical components.
 */
public class VerticalModule {
    public final Context context;
    public final VerticalData verticalData;

    public VerticalModule(Context context, VerticalData verticalData) {
        this.context = context;
        this.verticalData = verticalData;
    }

    public Context provideContext() {
        return context;
    }

    public RefreshData provideRefreshData() {
        return RefreshData.fromVerticalData(verticalData);
    }
}
