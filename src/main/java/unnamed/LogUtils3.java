package unnamed;

/**
 * The name most of the app logs through. Logger4 holds the logging facade (levels, trace log,
 * export); this class only makes its static methods and FileCallback reachable under this name.
 */
public class LogUtils3 extends Logger4 {
}
