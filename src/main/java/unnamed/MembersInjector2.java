package unnamed;

/**
 * The name under which most of the app's dagger injectors declare themselves a
 * dagger.MembersInjector (qt6). Like qt6 it declares no instance method: the injectors write the
 * fields through their static inject* methods, which the components call directly.
 */
public interface MembersInjector2<T> extends qt6<T> {
}
