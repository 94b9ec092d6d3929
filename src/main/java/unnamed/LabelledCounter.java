/*
 * Read-write contract for an item that holds a text label and an integer count.
 */
package unnamed;

public interface LabelledCounter {
    String getLabel();

    void setLabel(String label);

    int getCount();

    void setCount(int count);
}
