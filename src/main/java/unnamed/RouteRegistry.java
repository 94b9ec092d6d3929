/*
 * Holds process-wide static routing registries: provider classes and route metadata by name,
 * services by class, metadata by path, and interceptor classes by priority alongside a list of
 * interceptor instances.
 */
package unnamed;

import com.alibaba.android.arouter.base.UniqueKeyTreeMap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RouteRegistry {
    public static Map<String, Class<? extends RouteProvider>> routeProviders = new HashMap<>();
    public static Map<String, RouteInfo> routeMetas = new HashMap<>();

    public static Map<Class, RouteService> groupMetas = new HashMap<>();

    public static Map<String,RouteInfo> pathMetas = new HashMap<>();

    /**
     * This map is sorted by priority, and its message argument reports two interceptors that share
     * a priority.
     */
    public static Map<Integer, Class<? extends ResultListener5>> interceptorsByPriority = new UniqueKeyTreeMap<>("More than one interceptors use same priority [%s]");

    public static List<ResultListener5> interceptorList = new ArrayList<>();
}
