/*
 * Supplies the CardRepoHelper that ContextModule.provideCardRepoHelper returns, checked by
 * Preconditions4.requireNonNull with a message about non-@Nullable @Provides methods. Each get or
 * static call asks the module again, and nothing is cached here; the static methods do the same
 * work without a factory instance.
 */
package unnamed;

public final class ModuleProviderFactory3 implements TypedProvider<CardRepoHelper> {
  public final ContextModule module;

  public ModuleProviderFactory3(ContextModule module) {
    this.module = module;
  }

  @Override
  public CardRepoHelper get() {
    return Preconditions4.requireNonNull(module.provideCardRepoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ModuleProviderFactory3 create(ContextModule module) {
    return new ModuleProviderFactory3(module);
  }

  public static CardRepoHelper provideInstance(ContextModule module) {
    return Preconditions4.requireNonNull(module.provideCardRepoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CardRepoHelper provideChecked(ContextModule instance) {
    return Preconditions4.requireNonNull(instance.provideCardRepoHelper(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
