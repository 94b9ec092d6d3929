/*
 * Dagger factory that gets a CardRepoHelper by calling createState on the ProfileTabParams module
 * on every get(), with no caching.
 */
package unnamed;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProfileTabParams_CreateStateFactory implements Factory<CardRepoHelper> {
  public final ProfileTabParams module;

  public ProfileTabParams_CreateStateFactory(ProfileTabParams module) {
    this.module = module;
  }

  @Override
  public CardRepoHelper get() {
    return provideInstance(module);
  }

  public static CardRepoHelper provideInstance(ProfileTabParams module) {
    return provideNonNull(module);
  }

  public static ProfileTabParams_CreateStateFactory create(ProfileTabParams module) {
    return new ProfileTabParams_CreateStateFactory(module);
  }

  public static CardRepoHelper provideNonNull(ProfileTabParams module) {
    CardRepoHelper helper = module.createState();
    // A null result from createState throws NullPointerException here rather than reaching the
    // injection site.
    Preconditions.checkNotNull(helper, "Cannot return null from a non-@Nullable @Provides method");
    return helper;
  }
}
