/*
 * Dependency-injection provider that builds a new PushNewsListRefreshPresenter on each get(). It
 * passes the presenter two card transformer presenters and a push news transformer presenter, each
 * taken from its own provider. create() only stores the three providers, and nothing is read from
 * them until get() or newPresenter() runs.
 */
package unnamed;

import com.wellatro.news.ui.newslist.newstructure.pushnews.presentation.PushNewsListRefreshPresenter;
import javax.inject.Provider;

public final class PushNewsListRefreshPresenterFactory implements TypedProvider<PushNewsListRefreshPresenter> {
    public final Provider<CardTransformerPresenter7> cardTransformerPresenter7Provider;
    public final Provider<CardTransformerPresenter6> cardTransformerPresenter6Provider;
    public final Provider<PushNewsTransformerPresenter> pushNewsTransformerPresenterProvider;

    public PushNewsListRefreshPresenterFactory(Provider<CardTransformerPresenter7> cardTransformerPresenter7Provider, Provider<CardTransformerPresenter6> cardTransformerPresenter6Provider, Provider<PushNewsTransformerPresenter> pushNewsTransformerPresenterProvider) {
        this.cardTransformerPresenter7Provider = cardTransformerPresenter7Provider;
        this.cardTransformerPresenter6Provider = cardTransformerPresenter6Provider;
        this.pushNewsTransformerPresenterProvider = pushNewsTransformerPresenterProvider;
    }

    public static PushNewsListRefreshPresenterFactory create(Provider<CardTransformerPresenter7> cardTransformerPresenter7Provider, Provider<CardTransformerPresenter6> cardTransformerPresenter6Provider, Provider<PushNewsTransformerPresenter> pushNewsTransformerPresenterProvider) {
        return new PushNewsListRefreshPresenterFactory(cardTransformerPresenter7Provider, cardTransformerPresenter6Provider, pushNewsTransformerPresenterProvider);
    }

    public static PushNewsListRefreshPresenter newPresenter(Provider<CardTransformerPresenter7> cardTransformerPresenter7Provider, Provider<CardTransformerPresenter6> cardTransformerPresenter6Provider, Provider<PushNewsTransformerPresenter> pushNewsTransformerPresenterProvider) {
        // The providers are read in constructor argument order, one get() each, for every
        // presenter built.
        return new PushNewsListRefreshPresenter(cardTransformerPresenter7Provider.get(), cardTransformerPresenter6Provider.get(), pushNewsTransformerPresenterProvider.get());
    }

    @Override
    public PushNewsListRefreshPresenter get() {
        // Nothing is cached here, so repeated get() calls produce separate presenter instances.
        return newPresenter(cardTransformerPresenter7Provider, cardTransformerPresenter6Provider, pushNewsTransformerPresenterProvider);
    }
}
