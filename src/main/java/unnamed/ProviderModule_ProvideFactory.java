/*
 * Dagger factory that gets a CardRepoHelper from ProviderModule.provide on each get call. If
 * provide returns null, proxyProvide throws a NullPointerException with the given message, because
 * the method is not marked nullable.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProviderModule_ProvideFactory implements Factory<CardRepoHelper> {
  public final ProviderModule module;

  public ProviderModule_ProvideFactory(ProviderModule providerModule) {
    this.module = providerModule;
  }

  @Override
  public CardRepoHelper get() {
    return provideInstance(module);
  }

  public static ProviderModule_ProvideFactory create(ProviderModule providerModule) {
    return new ProviderModule_ProvideFactory(providerModule);
  }

  public static CardRepoHelper provideInstance(ProviderModule providerModule) {
    return proxyProvide(providerModule);
  }

  public static CardRepoHelper proxyProvide(ProviderModule providerModule) {
    return Preconditions.checkNotNull(
        providerModule.provide(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
