package unnamed;

import android.content.Context;

/**
 * Every get() reads the context from the provider and builds a new FullContentNaviAdapter2.
 * Nothing is cached.
 */
public final class ContextProviderFactory5 implements TypedProvider<FullContentNaviAdapter2> {
  public final Provider<Context> provider;

  public ContextProviderFactory5(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public FullContentNaviAdapter2 get() {
    return provideInstance(provider);
  }

  public static ContextProviderFactory5 create(Provider<Context> provider) {
    return new ContextProviderFactory5(provider);
  }

  public static FullContentNaviAdapter2 provideInstance(Provider<Context> provider) {
    return new FullContentNaviAdapter2(provider.get());
  }
}
