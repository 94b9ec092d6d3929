package unnamed;

/**
 * The distribution channel the app was installed from, as the API requests name it.
 */
public final class AppChannelUtil {

    public AppChannelUtil() {
    }

    public static String getChannel() {
        return ChannelUtils.getChannelName();
    }
}
