/*
 * A provider that asks a TransformerSetProvider4 module for the channel's set of CardItem3
 * transformers each time get() is called. It checks that the result is not null before returning
 * it.
 */
package unnamed;

import io.reactivex.ObservableTransformer;

import java.util.Set;

public final class ChannelTransformerSetFactory
    implements TypedProvider<Set<ObservableTransformer<CardItem3, CardItem3>>> {
  public final TransformerSetProvider4 module;

  public ChannelTransformerSetFactory(TransformerSetProvider4 module) {
    this.module = module;
  }

  public static ChannelTransformerSetFactory create(TransformerSetProvider4 module) {
    return new ChannelTransformerSetFactory(module);
  }

  public static Set<ObservableTransformer<CardItem3, CardItem3>> provideTransformers(
      TransformerSetProvider4 instance) {
    // Delegates unchanged; proxyProvideTransformers does the work.
    return proxyProvideTransformers(instance);
  }

  public static Set<ObservableTransformer<CardItem3, CardItem3>> proxyProvideTransformers(
      TransformerSetProvider4 instance) {
    Set<ObservableTransformer<CardItem3, CardItem3>> transformers =
        instance.createChannelTransformers();
    // The module's set goes through Preconditions4.requireNonNull with a message about null
    // returns, and that same set is then returned to the caller.
    Preconditions4.requireNonNull(
        transformers,
        "Cannot return null from a non-@Nullable @Provides method");
    return transformers;
  }

  @Override public Set<ObservableTransformer<CardItem3, CardItem3>> get() {
    return provideTransformers(module);
  }
}
