/*
 * Holds one string that stays reassignable after construction.
 */
package unnamed;

public class StringWrapper {
    public String text;

    public StringWrapper(String text) {
        this.text = text;
    }
}
