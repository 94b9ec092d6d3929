package unnamed;

/**
 * A second name some injectors use to mark themselves as members injectors
 * (dagger.MembersInjector). It declares no instance method: the components call the injectors'
 * static inject* methods.
 */
public interface InstanceInjector<T> {
}
