package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base {@link CookieSpec} that keeps its {@link CookieValidator} modules by name.
 */
public abstract class ModuleRegistry implements CookieSpec {

    public final Map<String, CookieValidator> modules;

    public ModuleRegistry() {
        // ConcurrentHashMap rejects null keys and values, so every module needs a non-null name.
        this.modules = new ConcurrentHashMap<String, CookieValidator>(10);
    }

    public ModuleRegistry(final Nameable... modules) {
        this.modules = new ConcurrentHashMap<String, CookieValidator>(modules.length);
        for (Nameable module: modules) {
            // A later module with the same name replaces the earlier one.
            this.modules.put(module.getName(), module);
        }
    }

    /**
     * Returns module of the given name.
     *
     * @param name module name
     * @return module
     */
    public CookieValidator findModule(final String name) {
        // Returns null for an unknown name. A null name throws.
        return this.modules.get(name);
    }

    /**
     * Returns a collection of all registered {@link CookieValidator} modules.
     * @return protocol modules
     */
    public Collection<CookieValidator> getModules() {
        // Live view of the map, so later registrations show up in it.
        return this.modules.values();
    }

}
