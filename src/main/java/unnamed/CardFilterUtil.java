/*
 * isFiltered returns false for any argument, null included, so no card is ever filtered out.
 */
package unnamed;

public final class CardFilterUtil {

    public static boolean isFiltered(UploadVideoConfig cardInfo) {
        return false;
    }

}
