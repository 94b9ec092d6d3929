/*
 * Lazily created singleton that maps service names to service classes. Its map is filled from
 * NotificationServiceRegistry's recommended services when the instance is constructed.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;

public class ServiceRegistry {

    public static ServiceRegistry instance;
    public HashMap<String, ServiceActionHandler> serviceMap;

    public ServiceRegistry() {
        loadServices();
    }

    /**
     * Double-checked creation, so the registry is built and loadServices runs once per instance
     * field.
     */
    public static ServiceRegistry getInstance() {
        if (instance == null) {
            synchronized (ServiceRegistry.class) {
                if (instance == null) {
                    instance = new ServiceRegistry();
                }
            }
        }
        return instance;
    }

    public final void loadServices() {
        if (serviceMap == null) {
            serviceMap = new HashMap<>();
        }
        List<Object> list = NotificationServiceRegistry.getRecommendServices();
        // Items that are not ServiceActionHandler are skipped. A handler with a name already in
        // the map replaces the earlier one.
        if (list != null && !list.isEmpty()) {
            for (Object object : list) {
                if (object instanceof ServiceActionHandler) {
                    serviceMap.put(((ServiceActionHandler) object).name(), (ServiceActionHandler) object);
                }
            }
        }

    }


    /**
     * Returns null for an unknown name or when no map exists.
     */
    public Class getServiceClass(String name) {
        if (serviceMap == null) {
            return null;
        }
        ServiceActionHandler handler = serviceMap.get(name);
        return handler != null ? handler.getServiceClass() : null;
    }
}
