/*
 * Adds no members of its own to AppLifecycleDispatcher.LifecycleListener.
 */
package unnamed;

public class EmptyCallback implements AppLifecycleDispatcher.LifecycleListener {
}
