/*
 * Dependency-injection factory for PopularRefreshPresenter. It keeps four providers, and each
 * get() asks every provider for a value and passes them to the presenter constructor in the order
 * A, B, C, D. Whether those values are new objects depends on the providers.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.channel.popular.presentation.PopularRefreshPresenter;
import javax.inject.Provider;

public final class PopularRefreshPresenterFactory implements TypedProvider<PopularRefreshPresenter> {
    public final Provider<CardStreamTransformer> providerA;

    public final Provider<TransformerHost> providerB;

    public final Provider<CardListPresenter> providerC;

    public final Provider<CardTransformerModule> providerD;

    public PopularRefreshPresenterFactory(Provider<CardStreamTransformer> providerA, Provider<TransformerHost> providerB, Provider<CardListPresenter> providerC, Provider<CardTransformerModule> providerD) {
        this.providerA = providerA;
        this.providerB = providerB;
        this.providerC = providerC;
        this.providerD = providerD;
    }

    @Override
    public PopularRefreshPresenter get() {
        return newInstance(providerA, providerB, providerC, providerD);
    }

    public static PopularRefreshPresenterFactory create(Provider<CardStreamTransformer> providerA, Provider<TransformerHost> providerB, Provider<CardListPresenter> providerC, Provider<CardTransformerModule> providerD) {
        return new PopularRefreshPresenterFactory(providerA, providerB, providerC, providerD);
    }

    /**
     * Static path that get() also uses, so a presenter can be built from providers without a
     * factory; the argument order must match the PopularRefreshPresenter constructor.
     */
    public static PopularRefreshPresenter newInstance(Provider<CardStreamTransformer> providerA, Provider<TransformerHost> providerB, Provider<CardListPresenter> providerC, Provider<CardTransformerModule> providerD) {
        return new PopularRefreshPresenter(providerA.get(), providerB.get(), providerC.get(), providerD.get());
    }
}
