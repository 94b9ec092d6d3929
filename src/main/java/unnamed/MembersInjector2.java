package unnamed;

/**
 * The name under which most of the app's dagger injectors mark themselves as members injectors
 * (dagger.MembersInjector). It declares no instance method: the injectors write the fields through
 * their static inject* methods, which the components call directly.
 */
public interface MembersInjector2<T> {
}
