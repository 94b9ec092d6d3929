package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Dagger members injector of ImmerseCardPresenter (CommentPresenterProvider): sets the result
 * transformers through the presenter's setter.
 */
public final class ImmerseCardPresenter_MembersInjector implements MembersInjector2<ImmerseCardPresenter> {

    public static void injectTransformers(ImmerseCardPresenter instance,
                                          Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers) {
        instance.setTransformers(transformers);
    }
}
