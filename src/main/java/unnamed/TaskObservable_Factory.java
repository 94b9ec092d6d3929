/*
 * Builds a ProfileFeedRepository for injection. Each get resolves both providers and constructs a
 * new repository from their values. The static create and provideInstance methods give the same
 * result without a factory instance being held.
 */
package unnamed;

import javax.inject.Provider;

public final class TaskObservable_Factory implements TypedProvider<ProfileFeedRepository> {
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

  public static ProfileFeedRepository provideInstance(
      Provider<TaskObservableFactory6> taskObservableFactoryProvider,
      Provider<CardRepoHelper> cardRepoHelperProvider) {
    // A new repository is constructed on every call, so callers that need one shared instance must
    // scope the binding elsewhere.
    return new ProfileFeedRepository(taskObservableFactoryProvider.get(), cardRepoHelperProvider.get());
  }

  @Override
  public ProfileFeedRepository get() {
    return provideInstance(taskObservableFactoryProvider, cardRepoHelperProvider);
  }
}
