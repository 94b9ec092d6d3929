/*
 * Abstract base that adds no members to CloseableResource.
 */
package unnamed;

public abstract class AbstractEventHandler implements
        CloseableResource {
}
