/*
 * Dagger factory that builds a PagedCardListSource from the TaskObservables that its provider
 * supplies.
 */
package unnamed;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class PagedCardListSourceFactory implements Factory<PagedCardListSource> {
  public final Provider<TaskObservables> taskObservablesProvider;

  public PagedCardListSourceFactory(Provider<TaskObservables> taskObservablesProvider) {
    this.taskObservablesProvider = taskObservablesProvider;
  }

  @Override
  public PagedCardListSource get() {
    return newInstance(taskObservablesProvider);
  }

  public static PagedCardListSourceFactory create(Provider<TaskObservables> taskObservablesProvider) {
    return new PagedCardListSourceFactory(taskObservablesProvider);
  }

  public static PagedCardListSource newInstance(Provider<TaskObservables> taskObservablesProvider) {
    // The provider is called on every get(), so each new source receives whatever instance the
    // provider returns at that moment.
    return new PagedCardListSource(taskObservablesProvider.get());
  }
}
