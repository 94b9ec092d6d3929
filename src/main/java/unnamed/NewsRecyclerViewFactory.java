package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import javax.inject.Provider;

import com.wellatro.news.ui.newslist.newstructure.common.list.NewsRecyclerViewV2;

/**
 * Injection provider of a channel's list view: every get() builds a new NewsRecyclerViewV2 on
 * the context and then hands it the adapter, layout manager, item animator and item decoration
 * through its setters, in that order, as the channel components wire them.
 */
public final class NewsRecyclerViewFactory implements TypedProvider<NewsRecyclerViewV2> {
    public final Provider<Context> contextProvider;
    public final Provider<NewsListView> adapterProvider;
    public final Provider<RecyclerView.LayoutManager> layoutManagerProvider;
    public final Provider<RecyclerView.ItemAnimator> itemAnimatorProvider;
    public final Provider<RecyclerView.ItemDecoration> itemDecorationProvider;

    public NewsRecyclerViewFactory(Provider<Context> contextProvider, Provider<NewsListView> adapterProvider,
            Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
            Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        this.contextProvider = contextProvider;
        this.adapterProvider = adapterProvider;
        this.layoutManagerProvider = layoutManagerProvider;
        this.itemAnimatorProvider = itemAnimatorProvider;
        this.itemDecorationProvider = itemDecorationProvider;
    }

    @Override
    public NewsRecyclerViewV2 get() {
        return provideInstance(contextProvider, adapterProvider, layoutManagerProvider,
                itemAnimatorProvider, itemDecorationProvider);
    }

    public static NewsRecyclerViewV2 provideInstance(Provider<Context> contextProvider,
            Provider<NewsListView> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
            Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        NewsRecyclerViewV2 instance = new NewsRecyclerViewV2(contextProvider.get());
        instance.setNewsAdapter(adapterProvider.get());
        instance.setNewsLayoutManager(layoutManagerProvider.get());
        instance.setNewsItemAnimator(itemAnimatorProvider.get());
        instance.addDecoration(itemDecorationProvider.get());
        return instance;
    }

    public static NewsRecyclerViewFactory create(Provider<Context> contextProvider,
            Provider<NewsListView> adapterProvider, Provider<RecyclerView.LayoutManager> layoutManagerProvider,
            Provider<RecyclerView.ItemAnimator> itemAnimatorProvider,
            Provider<RecyclerView.ItemDecoration> itemDecorationProvider) {
        return new NewsRecyclerViewFactory(contextProvider, adapterProvider, layoutManagerProvider,
                itemAnimatorProvider, itemDecorationProvider);
    }
}
