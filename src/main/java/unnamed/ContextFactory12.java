package unnamed;

import android.content.Context;

public final class ContextFactory12 implements TypedProvider<Context> {
  public final ProfileTabParams module;

  public ContextFactory12(ProfileTabParams module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ContextFactory12 create(ProfileTabParams module) {
    return new ContextFactory12(module);
  }

  public static Context provideContext(ProfileTabParams instance) {
    return proxyProvideContext(instance);
  }

  /**
   * Fails fast when the module returns a null context, because this provides method is not marked
   * nullable.
   */
  public static Context proxyProvideContext(ProfileTabParams instance) {
    Context context = instance.getContext();
    Preconditions2.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
