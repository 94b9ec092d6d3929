package unnamed;

/*
 * Stand-in for the RePlugin host library's host class loader (RePluginClassLoader; the library is
 * not served). PluginHostFactory.createClassLoader(loader, parent) builds it: classes are looked
 * up in the parent first, then in the host's original loader.
 */
public class DelegatingClassLoader extends ClassLoader {
    /** The host's original class loader, asked for classes the parent does not have. */
    private final ClassLoader original;

    public DelegatingClassLoader(ClassLoader loader, ClassLoader parent) {
        super(parent);
        this.original = loader;
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        if (original == null) {
            throw new ClassNotFoundException(name);
        }
        return original.loadClass(name);
    }
}
