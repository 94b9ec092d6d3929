/*
 * Provider that obtains a CardRepoHelper from a ContextHolder2 module on every get call, with no
 * caching here.
 */
package unnamed;

public final class DataProviderFactory implements TypedProvider<CardRepoHelper> {
  public final ContextHolder2 module;

  public DataProviderFactory(ContextHolder2 module) {
    this.module = module;
  }

  @Override
  public CardRepoHelper get() {
    return provideInstance(module);
  }

  public static DataProviderFactory create(ContextHolder2 module) {
    return new DataProviderFactory(module);
  }

  public static CardRepoHelper provideInstance(ContextHolder2 module) {
    return proxyProvide(module);
  }

  public static CardRepoHelper proxyProvide(ContextHolder2 instance) {
    CardRepoHelper data = instance.createHelper();
    Preconditions.checkNotNull(data, "Cannot return null from a non-@Nullable @Provides method");
    return data;
  }
}
