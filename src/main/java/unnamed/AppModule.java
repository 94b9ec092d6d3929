package unnamed;

import android.app.Application;
import android.content.Context;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

/**
 * Dagger module built around a Context: the application component gets the Application, its
 * context and the debug flag from it; the push-history screen gets its context and the refresh
 * data of the push message list.
 */
public class AppModule {
    public final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    /** The context itself when it is the Application (while it attaches, its application context is still null). */
    public Application provideApplication() {
        return context instanceof Application ? (Application) context : (Application) context.getApplicationContext();
    }

    /**
     * Whether the app runs with debugging on (AppConfig's debug switch).
     */
    public boolean provideFlag() {
        return AppConfig.getInstance().isDebug();
    }

    public RefreshData provideRefreshData() {
        return RefreshData.fromPushMessageListData();
    }
}
