/*
 * An injection provider that builds a CardListLoader7 from a TaskObservableFactory3 provider and a
 * CardRepoHelper provider. get() goes through the static newInstance, which pulls a value from
 * each provider and constructs a new loader on every call. create is a static way to build the
 * provider itself.
 */
package unnamed;

import javax.inject.Provider;

public final class ComponentProvider implements TypedProvider<CardListLoader7> {
    public final Provider<TaskObservableFactory3> firstDependency;
    public final Provider<CardRepoHelper> secondDependency;

    public ComponentProvider(Provider<TaskObservableFactory3> firstDependency,
                              Provider<CardRepoHelper> secondDependency) {
        this.firstDependency = firstDependency;
        this.secondDependency = secondDependency;
    }

    public static ComponentProvider create(
            Provider<TaskObservableFactory3> firstDependency,
            Provider<CardRepoHelper> secondDependency) {
        return new ComponentProvider(firstDependency, secondDependency);
    }

    public static CardListLoader7 newInstance(
            Provider<TaskObservableFactory3> param0,
            Provider<CardRepoHelper> cardRepoHelper) {
        // Both providers are queried on every call, and their values are passed to the constructor
        // in this order.
        return new CardListLoader7(param0.get(), cardRepoHelper.get());
    }

    @Override
    public CardListLoader7 get() {
        return newInstance(firstDependency, secondDependency);
    }
}
