package unnamed;

import java.util.concurrent.ExecutorService;

/**
 * The network layer's default request error handling: the {@link RequestErrorHandlerFactory} on
 * the app's path configuration and shared executor (failed persistent requests are kept and sent
 * again).
 */
public class DefaultRequestClient extends RequestErrorHandlerFactory {

    public DefaultRequestClient(PathConfig config, ExecutorService executor) {
        super(config, executor);
    }
}
