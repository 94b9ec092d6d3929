package unnamed;

import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;

public final class ContextTitleRefreshDataFactory implements TypedProvider<RefreshData> {

    public final ContextTitlePair provider;

    public ContextTitleRefreshDataFactory(ContextTitlePair provider) {
        this.provider = provider;
    }

    public static ContextTitleRefreshDataFactory create(ContextTitlePair provider) {
        return new ContextTitleRefreshDataFactory(provider);
    }

    public static RefreshData provideRefreshData(ContextTitlePair provider) {
        return proxyProvideRefreshData(provider);
    }

    public static RefreshData proxyProvideRefreshData(ContextTitlePair provider) {
        // Every get reads provider.getData() again. A null result fails in requireNonNull with the
        // message below.
        RefreshData data = provider.getData();
        Preconditions4.requireNonNull(data, "Cannot return null from a non-@Nullable @Provides method");
        return data;
    }

    @Override
    public RefreshData get() {
        return provideRefreshData(this.provider);
    }
}
