/*
 * HTTP configuration that runs initialize() right after the parent constructor. Its overrides only
 * delegate to the parent.
 */
package unnamed;

@Deprecated
public class LegacyHttpConfig extends HttpConfig {

    public LegacyHttpConfig(HttpConnectionSettings config, HttpRequestSettings request) {
        super(config, request);
        initialize();
    }

    @Override
    public void prepare() {
        super.prepare();
    }

    @Override
    public TaskExecutor getConfig() {
        return super.getConfig();
    }

    @Override
    public HttpRequestSettings getRequest() {
        return super.getRequest();
    }
}
