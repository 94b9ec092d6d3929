/*
 * Provider that reads the Context from a MediaShareParams on each get and rejects a null result
 * through NullChecks.
 */
package unnamed;

import android.content.Context;

public final class ShareContextFactory implements TypedProvider<Context> {
  private final MediaShareParams provider;

  public ShareContextFactory(MediaShareParams provider) {
    this.provider = provider;
  }

  @Override
  public Context get() {
    return provideContext(provider);
  }

  public static ShareContextFactory create(MediaShareParams provider) {
    return new ShareContextFactory(provider);
  }

  public static Context provideContext(MediaShareParams instance) {
    return provideNonNullContext(instance);
  }

  /**
   * The static path does the same work without a provider; create only wraps the given params.
   */
  public static Context provideNonNullContext(MediaShareParams instance) {
    Context context = instance.getContext();
    NullChecks.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return (Context) context;
  }
}
