/*
 * Mutable holder for a piece of text with its start and end indexes, line count, maximum length
 * and a span flag.
 */
package unnamed;

public class TextSpanInfo {
    public int startIndex;
    public int endIndex;
    public int lineCount;
    public CharSequence text;
    public boolean hasSpan;
    public int maxLength;

    public TextSpanInfo() {
        this.hasSpan = false;
    }

}
