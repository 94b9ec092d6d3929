/*
 * Provider that hands out the Context held by a DiscoveryModule on each get() call and checks it
 * for null first.
 */
package unnamed;

import android.content.Context;

public final class DiscoveryModule_GetContextFactory implements TypedProvider<Context> {
  public final DiscoveryModule component;

  @Override
  public Context get() {
    return provideInstance(component);
  }

  public DiscoveryModule_GetContextFactory(DiscoveryModule component) {
    this.component = component;
  }

  public static DiscoveryModule_GetContextFactory create(DiscoveryModule component) {
    return new DiscoveryModule_GetContextFactory(component);
  }

  public static Context provideInstance(DiscoveryModule component) {
    return provideContext(component);
  }

  public static Context provideContext(DiscoveryModule component) {
    Context context = component.getContext();
    // The check runs on every get(), because the module's context is read again on each call.
    Preconditions4.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }
}
