/*
 * Maps an HttpPayload to the Command that should handle it.
 */
package unnamed;

public interface CommandFactory {
    Command create(HttpPayload payload);
}
