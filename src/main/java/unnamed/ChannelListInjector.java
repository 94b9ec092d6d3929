package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Hands a channel page's get-list use case (NormalAddCardsAndPersistUseCase) its transformer set
 * through setTransformers, after ObservableFactory has built it.
 */
public final class ChannelListInjector implements MembersInjector2<NormalAddCardsAndPersistUseCase> {
    public static void injectTransformers(NormalAddCardsAndPersistUseCase instance, Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
