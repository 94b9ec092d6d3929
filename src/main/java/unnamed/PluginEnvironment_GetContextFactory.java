/*
 * Supplies the Context held by a PluginEnvironment for injection. Each get asks the environment
 * again and passes the result through Preconditions4.requireNonNull with a message about
 * non-@Nullable provides methods.
 */
package unnamed;

import android.content.Context;

public final class PluginEnvironment_GetContextFactory implements TypedProvider<Context>
{
  public final PluginEnvironment provider;

  public PluginEnvironment_GetContextFactory(PluginEnvironment aProvider) {
    provider = aProvider;
  }

  public static PluginEnvironment_GetContextFactory create(PluginEnvironment aProvider) {
    return new PluginEnvironment_GetContextFactory(aProvider);
  }

  public static Context provideContext(PluginEnvironment aProvider) {
    return checkedContext(aProvider);
  }

  public static Context checkedContext(PluginEnvironment aProvider) {
    Context context = aProvider.getContext();
    Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public Context get() {
    return provideContext(provider);
  }
}
