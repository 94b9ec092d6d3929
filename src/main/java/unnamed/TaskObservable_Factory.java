package unnamed;

public final class TaskObservable_Factory implements TypedProvider<TaskObservable> {
  public final Provider<TaskObservableFactory6> taskObservableFactoryProvider;

  public final Provider<CardRepoHelper> cardRepoHelperProvider;

  public TaskObservable_Factory(
      Provider<TaskObservableFactory6> taskObservableFactoryProvider,
      Provider<CardRepoHelper> cardRepoHelperProvider) {
    this.taskObservableFactoryProvider = taskObservableFactoryProvider;
    this.cardRepoHelperProvider = cardRepoHelperProvider;
  }

  public static TaskObservable_Factory create(
      Provider<TaskObservableFactory6> taskObservableFactoryProvider,
      Provider<CardRepoHelper> cardRepoHelperProvider) {
    return new TaskObservable_Factory(taskObservableFactoryProvider, cardRepoHelperProvider);
  }

  public static TaskObservable provideInstance(
      Provider<TaskObservableFactory6> taskObservableFactoryProvider,
      Provider<CardRepoHelper> cardRepoHelperProvider) {
    return new TaskObservable(taskObservableFactoryProvider.get(), cardRepoHelperProvider.get());
  }

  @Override
  public TaskObservable get() {
    return provideInstance(taskObservableFactoryProvider, cardRepoHelperProvider);
  }
}
