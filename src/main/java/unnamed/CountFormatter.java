/*
 * Formats positive counts into short strings with large-unit suffixes and episode counts into a
 * suffixed number; zero or negative input gives an empty string.
 */
package unnamed;

public class CountFormatter {

    public static String formatCount(long count) {
        if (count <= 0) {
            return "";
        }

        // The thresholds are checked from largest down: 123456789 / 10^8 gives "1.2亿", 12345 /
        // 10^4 gives "1.2万", and 9999 is returned unchanged.
        if (count > 99999999) {
            return String.format("%.1f亿", count / 100000000f);
        }

        if (count > 9999) {
            return String.format("%.1f万", count / 10000f);
        }
        return String.valueOf(count);
    }

    public static String formatEpisodes(int episodes) {
        if (episodes <= 0) {
            return "";
        }

        return String.format("%d集", episodes);
    }

}
