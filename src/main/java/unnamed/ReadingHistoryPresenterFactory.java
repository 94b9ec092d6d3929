/*
 * Supplies ReadingHistoryPresenter instances: each get() builds a new presenter around whatever
 * the stored Provider returns at that call, and the static newInstance does the same for any
 * provider passed in.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryPresenter;
import com.wellatro.news.ui.newslist.newstructure.readinghistory.presentation.ReadingHistoryRefreshPresenter;
import javax.inject.Provider;

public final class ReadingHistoryPresenterFactory implements TypedProvider<ReadingHistoryPresenter> {
    public final Provider<ReadingHistoryRefreshPresenter> provider;

    public ReadingHistoryPresenterFactory(Provider<ReadingHistoryRefreshPresenter> provider) {
        this.provider = provider;
    }

    public static ReadingHistoryPresenterFactory create(Provider<ReadingHistoryRefreshPresenter> provider) {
        return new ReadingHistoryPresenterFactory(provider);
    }

    /**
     * provider.get() runs on every call, so whether presenters share a refresh presenter depends
     * on the provider's own scoping.
     */
    public static ReadingHistoryPresenter newInstance(Provider<ReadingHistoryRefreshPresenter> provider) {
        return new ReadingHistoryPresenter(provider.get());
    }

    @Override
    public ReadingHistoryPresenter get() {
        return newInstance(provider);
    }
}
