/*
 * Injects a set of request transformers into a TransformingPresenter by passing it to the
 * presenter's setter. Nothing is stored here.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class TransformingPresenter_MembersInjector implements
		MembersInjector2<TransformingPresenter> {
	public static void injectTransformers(
			final TransformingPresenter instance,
			final Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
		instance.setTransformers(transformers);
	}
}
