package unnamed;

/**
 * A second name some injectors use for dagger.MembersInjector (qt6). It declares no instance
 * method: the components call the injectors' static inject* methods.
 */
public interface InstanceInjector<T> extends qt6<T> {
}
