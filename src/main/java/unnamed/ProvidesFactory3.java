package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProvidesFactory3 implements Factory<CardRepoHelper> {
  public final ProfileTabParams module;

  public ProvidesFactory3(ProfileTabParams module) {
    this.module = module;
  }

  @Override
  public CardRepoHelper get() {
    return provideInstance(module);
  }

  public static CardRepoHelper provideInstance(ProfileTabParams module) {
    return provideNonNull(module);
  }

  public static ProvidesFactory3 create(ProfileTabParams module) {
    return new ProvidesFactory3(module);
  }

  public static CardRepoHelper provideNonNull(ProfileTabParams module) {
    CardRepoHelper helper = module.createState();
    Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
