package unnamed;

/**
 * Each get() builds a new source from a fresh value supplied by the provider.
 */
public final class PagedCardListSourceFactory implements tt6<PagedCardListSource> {
  public final nv6<TaskObservables> taskObservablesProvider;

  public PagedCardListSourceFactory(nv6<TaskObservables> taskObservablesProvider) {
    this.taskObservablesProvider = taskObservablesProvider;
  }

  @Override
  public PagedCardListSource get() {
    return newInstance(taskObservablesProvider);
  }

  public static PagedCardListSourceFactory create(nv6<TaskObservables> taskObservablesProvider) {
    return new PagedCardListSourceFactory(taskObservablesProvider);
  }

  public static PagedCardListSource newInstance(nv6<TaskObservables> taskObservablesProvider) {
    return new PagedCardListSource(taskObservablesProvider.get());
  }
}
