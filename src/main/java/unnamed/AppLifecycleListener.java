/*
 * Callbacks for app resume, pause and start events.
 */
package unnamed;

public interface AppLifecycleListener {
    void onAppResume();

    void onAppPause();

    void onAppStart();
}
