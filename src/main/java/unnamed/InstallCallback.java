package unnamed;

/**
 * Hears how a reader plugin install or class load went: the plugin's class loaded (null when the
 * install alone finished), the work finished, the plugin failed to initialise, or an error.
 */
public interface InstallCallback {
    void onLoaded(Class loadedClass);

    void onFinish();

    void onInitFailed();

    void onError();
}
