/*
 * LabelHolder that also stores a text string with a plain getter and setter.
 */
package unnamed;

public class TextHolder extends LabelHolder {
    public String text;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
