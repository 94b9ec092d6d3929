/*
 * Stateless factory with a shared INSTANCE; each get() or createInstance() call constructs a new
 * ChangeCityUseCase that needs no dependencies.
 */
package unnamed;

import dagger.internal.Factory;

public final class ChangeCityUseCase_Factory implements Factory<ChangeCityUseCase> {
  public static final ChangeCityUseCase_Factory INSTANCE = new ChangeCityUseCase_Factory();

  @Override
  public ChangeCityUseCase get() {
    return createInstance();
  }

  public static ChangeCityUseCase_Factory getInstance() {
    return INSTANCE;
  }

  public static ChangeCityUseCase createInstance() {
    return new ChangeCityUseCase();
  }
}
