package unnamed;

/**
 * Marks the hybrid-page service that forwards HTTP requests for the page (ApiRequestHandler,
 * the "httpReq" service of ServiceManager). It declares no methods.
 */
public interface RequestCallback2 {
}
