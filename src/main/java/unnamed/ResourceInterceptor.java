/*
 * Hook that may produce a ResourceHandshake for a route and connection; NO_OP returns null and
 * ignores both arguments.
 */
package unnamed;

import java.io.IOException;

public interface ResourceInterceptor {
    ResourceHandshake intercept(ResourceRoute route, ResourceConnection connection) throws IOException;

    ResourceInterceptor NO_OP = new ResourceInterceptor() {
        @Override
        public ResourceHandshake intercept(ResourceRoute route, ResourceConnection connection) {
            return null;
        }
    };
}
