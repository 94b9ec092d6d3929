package unnamed;

import dagger.internal.Factory;

/**
 * Stateless factory shared through INSTANCE; every get() builds a new ChangeCityUseCase.
 */
public final class EmptyInstanceFactory3 implements Factory<ChangeCityUseCase> {
  public static final EmptyInstanceFactory3 INSTANCE = new EmptyInstanceFactory3();

  @Override
  public ChangeCityUseCase get() {
    return createInstance();
  }

  public static EmptyInstanceFactory3 getInstance() {
    return INSTANCE;
  }

  public static ChangeCityUseCase createInstance() {
    return new ChangeCityUseCase();
  }
}
