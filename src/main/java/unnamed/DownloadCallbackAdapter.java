package unnamed;

/**
 * A download listener that starts with every callback doing nothing, for listeners that take
 * only a few of them (the plugin installer's).
 */
public class DownloadCallbackAdapter extends DownloadCallback2 {
}
