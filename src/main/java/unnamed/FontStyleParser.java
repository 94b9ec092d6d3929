/*
 * Maps a style word, ignoring case, to an integer: "bold" gives 1, "italic" gives 2, and "normal",
 * any other text or null gives 0. canApply accepts every input.
 */
package unnamed;

public class FontStyleParser implements StringConverter<Integer> {
    @Override
    public Integer apply(String s) {
        if ("bold".equalsIgnoreCase(s)) {
            return 1;
        } else if ("italic".equalsIgnoreCase(s)) {
            return 2;
        } else if ("normal".equalsIgnoreCase(s)) {
            return 0;
        } else {
            return 0;
        }
    }

    @Override
    public boolean canApply(String s) {
        return true;
    }
}
