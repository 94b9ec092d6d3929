package unnamed;

/**
 * Hears the start, stop and destroy of the activity or fragment that an image request (or a
 * connectivity monitor) is bound to, so it can pause, resume and release its work.
 */
public interface LifecycleListener2 {
    void onStart();

    void onStop();

    void onDestroy();
}
