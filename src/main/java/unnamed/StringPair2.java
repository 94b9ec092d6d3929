/*
 * Immutable pair of two strings, read through getFirst and getSecond, that serves as a
 * ChannelInfo3.
 */
package unnamed;

public class StringPair2 implements ChannelInfo3 {

    public final String first;
    public final String second;

    public StringPair2(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getSecond() {
        return second;
    }

    public String getFirst() {
        return first;
    }
}
