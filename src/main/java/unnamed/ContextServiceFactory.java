package unnamed;

import android.content.Context;

public final class ContextServiceFactory implements TypedProvider<ContextService> {
  public final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static ContextService provideInstance(Provider<Context> contextProvider) {
    return new ContextService(contextProvider.get());
  }

  @Override
  public ContextService get() {
    return provideInstance(contextProvider);
  }
}
