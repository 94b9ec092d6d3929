package unnamed;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the PresenterModule's context; every get() asks the module again.
 */
public final class ContextFactory7 implements Factory<Context> {
  public final PresenterModule module;

  public ContextFactory7(PresenterModule module) {
    this.module = module;
  }

  public static ContextFactory7 create(PresenterModule module) {
    return new ContextFactory7(module);
  }

  public static Context provideContext(PresenterModule instance) {
    return provideNonNullContext(instance);
  }

  public static Context provideNonNullContext(PresenterModule instance) {
    Context context = instance.getContext();
    // The context is checked through Preconditions.checkNotNull with this message and then returned unchanged.
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable @Provides method");
    return context;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }
}
