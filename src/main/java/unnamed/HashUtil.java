package unnamed;

/**
 * The request hash under the name the web card uses: {@link HashUtil3#hash(String)}.
 */
public final class HashUtil {

    private HashUtil() {
    }

    public static String hash(String text) {
        return HashUtil3.hash(text);
    }
}
