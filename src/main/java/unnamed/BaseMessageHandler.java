package unnamed;

/**
 * Marker for the services that ComponentRegistry hands out by interface (login service,
 * popup view, message handlers, ...): every registrable service interface extends it.
 */
public interface BaseMessageHandler {
}
