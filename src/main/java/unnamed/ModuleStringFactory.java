/*
 * Supplies a String for dependency injection by asking the held ContextTextHolder for its text on
 * each get() call; nothing is cached between calls.
 */
package unnamed;

import dagger.internal.Factory;

public final class ModuleStringFactory implements Factory<String> {
  public final ContextTextHolder module;

  public ModuleStringFactory(ContextTextHolder module) {
    this.module = module;
  }

  @Override
  public String get() {
    return provideInstance(module);
  }

  public static ModuleStringFactory create(ContextTextHolder module) {
    return new ModuleStringFactory(module);
  }

  public static String provideInstance(ContextTextHolder module) {
    return proxyProvideString(module);
  }

  public static String proxyProvideString(ContextTextHolder instance) {
    String text = instance.getText();
    // The text goes through Preconditions4.checkNotNull with a message about null @Provides
    // results before being returned unchanged.
    Preconditions4.checkNotNull(text, "Cannot return null from a non-@Nullable @Provides method");
    return text;
  }
}
