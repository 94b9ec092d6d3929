package unnamed;

import java.util.Set;

import io.reactivex.ObservableTransformer;

/**
 * Injects the hot channel refresh use case's transformers after it was built (see
 * TransformerPresenterFactory).
 */
public final class HotTrackingHelperMembersInjector {

    private HotTrackingHelperMembersInjector() {
    }

    public static void injectTransformers(HotTrackingHelper instance,
                                          Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
