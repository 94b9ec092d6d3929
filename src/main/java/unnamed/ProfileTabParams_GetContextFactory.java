/*
 * Supplies the tab params' Context. Each get() asks the module again, because this class keeps no
 * cached value.
 */
package unnamed;

import android.content.Context;

public final class ProfileTabParams_GetContextFactory implements TypedProvider<Context> {
  public final ProfileTabParams module;

  public ProfileTabParams_GetContextFactory(ProfileTabParams module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static ProfileTabParams_GetContextFactory create(ProfileTabParams module) {
    return new ProfileTabParams_GetContextFactory(module);
  }

  public static Context provideContext(ProfileTabParams instance) {
    return proxyProvideContext(instance);
  }

  /**
   * A null context fails requireNonNull with the message shown instead of being returned.
   */
  public static Context proxyProvideContext(ProfileTabParams instance) {
    Context context = instance.getContext();
    Preconditions2.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
