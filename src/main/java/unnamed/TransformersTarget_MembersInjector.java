/*
 * Sets the NewsListRequest transformer set on an existing TransformersTarget through its
 * setTransformers method; it creates nothing and keeps no state.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformersTarget_MembersInjector implements MembersInjector2<TransformersTarget> {
    public static void injectTransformers(TransformersTarget instance,
                                          Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
