/*
 * Holds one mutable text string, which is null until setText is called.
 */
package unnamed;

public class TextHolder2 {
    public String text;
    static {
        new TextHolder2();
    }
    public String getText() {
        return text;
    }

    public void setText(String string) {
        this.text = string;
    }
}
