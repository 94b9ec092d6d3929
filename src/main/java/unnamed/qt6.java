package unnamed;

/**
 * Stands for dagger.MembersInjector under its shrunk name. The app's injectors write the fields
 * through their static inject* methods only; the shrinker removed the interface's instance method,
 * which nothing called, so this marker declares none either.
 */
public interface qt6<T> {
}
