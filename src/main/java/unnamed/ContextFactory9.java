package unnamed;

import android.content.Context;

public final class ContextFactory9 implements TypedProvider<Context>
{
  public final PluginEnvironment provider;

  public ContextFactory9(PluginEnvironment aProvider) {
    provider = aProvider;
  }

  public static ContextFactory9 create(PluginEnvironment aProvider) {
    return new ContextFactory9(aProvider);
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
