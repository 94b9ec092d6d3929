/*
 * Builds a new list of five configuration module objects on each call, always in the same fixed
 * order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class ModuleFactory {
    public static List<Object> createModules() {
        List<Object> modules = new ArrayList<>();

        modules.add(new YouzuConfigHandler());
        modules.add(new ImageConfig());
        modules.add(new FeatConfig());
        modules.add(new ModuleD());
        modules.add(new ChameleonConfig());
        return modules;
    }
}
