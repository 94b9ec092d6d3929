/*
 * Provides the member-injection step for BaseChannelUseCase, which passes a set of request
 * transformers to its setTransformers method.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class BaseChannelUseCase_MembersInjector implements MembersInjector2<BaseChannelUseCase> {
    public static void injectTransformers(BaseChannelUseCase baseChannelUseCase, Set<ObservableTransformer<NewsListRequest, NewsListRequest>> set) {
        baseChannelUseCase.setTransformers(set);
    }
}
