/*
 * Request data carrying a single text string for a card data call.
 */
package unnamed;

public class StringRequest2 extends BaseCardData {
    public String text;

    public StringRequest2(String text) {
        this.text = text;
    }
}
