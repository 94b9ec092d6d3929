/*
 * Builds an ApplicationModule from three injected providers: a boolean flag, the Android
 * Application and a string. create only stores the providers; get passes them to newInstance,
 * which reads each provider once per call, so every get builds a new ApplicationModule from the
 * providers' current values.
 */
package unnamed;

import android.app.Application;
import javax.inject.Provider;

public final class ApiConfigFactory implements TypedProvider<ApplicationModule> {
  public final Provider<Boolean> flagProvider;
  public final Provider<Application> applicationProvider;
  public final Provider<String> valueProvider;

  public ApiConfigFactory(Provider<Boolean> flagProvider, Provider<Application> applicationProvider,
      Provider<String> valueProvider) {
    this.flagProvider = flagProvider;
    this.applicationProvider = applicationProvider;
    this.valueProvider = valueProvider;
  }

  public static ApiConfigFactory create(Provider<Boolean> flagProvider,
      Provider<Application> applicationProvider, Provider<String> valueProvider) {
    return new ApiConfigFactory(flagProvider, applicationProvider, valueProvider);
  }

  public static ApplicationModule newInstance(Provider<Boolean> flagProvider,
      Provider<Application> applicationProvider, Provider<String> valueProvider) {
    // The flag is unboxed with booleanValue, so a flag provider that returns null makes this throw
    // NullPointerException.
    return new ApplicationModule(flagProvider.get().booleanValue(), applicationProvider.get(), valueProvider.get());
  }

  @Override
  public ApplicationModule get() {
    return newInstance(flagProvider, applicationProvider, valueProvider);
  }
}
