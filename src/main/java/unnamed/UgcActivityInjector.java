package unnamed;

import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCActivity;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCAdapter;
import com.wellatro.news.ui.newslist.newstructure.ugc.presentation.UGCPresenter;

/**
 * Members injector of the UGC (user posts) page: sets the presenter and the list adapter that
 * the activity reads once injected.
 */
public final class UgcActivityInjector {
    private UgcActivityInjector() {
    }

    public static void injectPresenter(UGCActivity instance, UGCPresenter presenter) {
        instance.presenter = presenter;
    }

    public static void injectAdapter(UGCActivity instance, UGCAdapter adapter) {
        instance.adapter = adapter;
    }
}
