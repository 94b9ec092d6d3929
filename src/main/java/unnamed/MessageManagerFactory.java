/*
 * Dagger factory that builds an ArticleListSource from a CardListLoader provider. Each get call
 * asks the provider for a loader at that moment and wraps it in a new ArticleListSource. Any
 * scoping is therefore left to the provider and to the component that uses this factory.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class MessageManagerFactory implements Factory<ArticleListSource> {
    public final Provider<CardListLoader> sourceProvider;

    public MessageManagerFactory(Provider<CardListLoader> sourceProvider) {
        this.sourceProvider = sourceProvider;
    }

    public static MessageManagerFactory create(Provider<CardListLoader> sourceProvider) {
        return new MessageManagerFactory(sourceProvider);
    }

    public static ArticleListSource newInstance(Provider<CardListLoader> sourceProvider) {
        return new ArticleListSource(sourceProvider.get());
    }

    @Override
    public ArticleListSource get() {
        return newInstance(sourceProvider);
    }
}
