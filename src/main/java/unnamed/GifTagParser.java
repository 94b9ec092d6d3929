/*
 * Finds and strips inline GIF tags, a span of text wrapped in a pair of #gif# markers, from
 * message text. Markers match in any letter case because the pattern always runs over a lowercased
 * copy of the message.
 */
package unnamed;

import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GifTagParser {

    /**
     * Non-greedy, so each match ends at the nearest closing marker after its opening one.
     */
    public static final Pattern gifPattern = Pattern.compile("(#gif#.*?#gif#)");

    public GifTagParser() {
    }

    public static String extractGif(String message) {
        if(TextUtils.isEmpty(message)) {
            return null;
        }

        // The lowercasing also applies to the result: "Hi #GIF#Cat#GIF#" yields "cat". Only the
        // first tag is returned, and null comes back when there is none.
        message = message.toLowerCase();
        int first = message.indexOf("#gif#");
        int last = message.indexOf("#gif#");
        if(first >= 0 && last >= 0 && first <= last) {
            Matcher m = gifPattern.matcher(message);
            if(m.find()) {
                return m.toMatchResult().group(0).replace("#gif#", "");
            }
        }

        return null;
    }

    public static String removeGifs(String message) {
        // Null or empty input comes back unchanged.
        if(TextUtils.isEmpty(message)) {
            return message;
        }

        String original = message;
        String lowercase = message.toLowerCase();
        int first = lowercase.indexOf("#gif#");
        int last = lowercase.indexOf("#gif#");
        if(first >= 0 && last >= 0 && first <= last) {
            Matcher m = gifPattern.matcher(lowercase);
            while(m.find()) {
                String s = m.toMatchResult().group(0);
                // Offsets found in the lowercased copy pick the original-cased text. For example,
                // "a #GIF#X#gif# b" matches at index 2, so "#GIF#X#gif#" is cut out, leaving "a
                // b"; replace drops every equal occurrence at once.
                first = lowercase.indexOf(s);
                // Positions come from the unshortened text.
                message = message.replace(original.substring(first, first + s.length()), "");
            }
        }

        return message;
    }
}
