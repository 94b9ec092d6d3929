package unnamed;

import android.content.Context;
import javax.inject.Provider;

/**
 * Dagger factory of the album detail's track adapter (XimaDetailShowsComponent): a new
 * XimaDetailShowsAdapter on the component's context on every get(); it backs both the list view and
 * the fragment's adapter field.
 */
public final class ContextServiceFactory implements TypedProvider<XimaDetailShowsAdapter> {
  public final Provider<Context> contextProvider;

  public ContextServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextServiceFactory create(Provider<Context> contextProvider) {
    return new ContextServiceFactory(contextProvider);
  }

  public static XimaDetailShowsAdapter provideInstance(Provider<Context> contextProvider) {
    return new XimaDetailShowsAdapter(contextProvider.get());
  }

  @Override
  public XimaDetailShowsAdapter get() {
    return provideInstance(contextProvider);
  }
}
