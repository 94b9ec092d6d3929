/*
 * Injection factory that builds FullContentNaviAdapter2 from the Context its provider supplies;
 * get() and the static provideInstance share one path.
 */
package unnamed;

import android.content.Context;

public final class FullContentNaviAdapter2_Factory implements TypedProvider<FullContentNaviAdapter2> {
  public final Provider<Context> provider;

  public FullContentNaviAdapter2_Factory(Provider<Context> provider) {
    this.provider = provider;
  }

  @Override
  public FullContentNaviAdapter2 get() {
    return provideInstance(provider);
  }

  public static FullContentNaviAdapter2_Factory create(Provider<Context> provider) {
    return new FullContentNaviAdapter2_Factory(provider);
  }

  public static FullContentNaviAdapter2 provideInstance(Provider<Context> provider) {
    // Every call constructs a new adapter, so separate get() calls never share an instance.
    return new FullContentNaviAdapter2(provider.get());
  }
}
