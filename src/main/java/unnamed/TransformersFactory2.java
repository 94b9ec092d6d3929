package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

/**
 * Provider that returns the NewsListRequest transformer set from its TransformerProvider2 module.
 * get asks the module again on every call, and the set it returns is checked against null with
 * Preconditions4.requireNonNull before being handed back. create is a static shortcut for the
 * constructor.
 */
public final class TransformersFactory2 implements TypedProvider<Set<ObservableTransformer<NewsListRequest, NewsListRequest>>> {
  public final TransformerProvider2 module;

  public TransformersFactory2(TransformerProvider2 module) {
    this.module = module;
  }

  @Override
  public Set<ObservableTransformer<NewsListRequest, NewsListRequest>> get() {
    return provideTransformers(module);
  }

  public static TransformersFactory2 create(TransformerProvider2 module) {
    return new TransformersFactory2(module);
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> provideTransformers(
      TransformerProvider2 instance) {
    return proxyProvideTransformers(instance);
  }

  public static Set<ObservableTransformer<NewsListRequest, NewsListRequest>> proxyProvideTransformers(
      TransformerProvider2 instance) {
    Set<ObservableTransformer<NewsListRequest, NewsListRequest>> transformers = instance.getTransformers();
    // A null set from the module is checked here, with a message saying the provider method may
    // not return null.
    Preconditions4.requireNonNull(transformers, "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }
}
