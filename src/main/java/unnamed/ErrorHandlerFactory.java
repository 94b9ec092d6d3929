package unnamed;

/**
 * Makes the error consumer that a network request's stream ends in (e.g. one that keeps a failed
 * request to send it again later).
 */
public interface ErrorHandlerFactory {

    ErrorConsumer create();
}
