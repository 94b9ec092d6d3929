/*
 * Fixed-size holder for a String array; indexes outside 0 to size-1 throw
 * ArrayIndexOutOfBoundsException.
 */
package unnamed;

public class StringArray {
    public String[] items;

    public StringArray(int size) {
        items = new String[size];
    }

    public String getItem(int index) {
        return items[index];
    }

    public void setItem(int index, String item) {
        items[index] = item;
    }
}
