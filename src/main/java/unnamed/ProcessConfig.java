package unnamed;

/**
 * The plugin host's process configuration (what the build of a plugin host sets): whether the
 * host runs its plugin framework in a process of its own, and that process's name (":name" is
 * relative to the package name). This app runs everything in its main process, so no custom
 * process is configured; ProcessInfo.init then takes the package name as the current process.
 */
public class ProcessConfig {

    /** Whether a custom (persistent) process hosts the plugin framework. */
    public static boolean useCustomProcess = false;

    /** Name of that process; read only when useCustomProcess is set. */
    public static String customProcessName = null;
}
