/*
 * Mutable record of one laid-out row of cards: its bounds, size, card list and head card, start
 * and end indices, and wrap flag. A new row starts at 0×0 with an empty card list, index -1 and
 * null sizes.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class RowLayout {
    public int bottom;
    public List<RowCard> cards;
    public RowCard headCard;
    public int height;
    public int index;

    public int left;
    public int startIndex;
    public int endIndex;
    public int top;
    public boolean wrapped;
    public int width;
    public int right;
    public int getHeight() {
        return height;
    }
    public int getWidth(){
        return width;
    }
    public int[] sizes = null;

    public RowLayout() {
        width = 0;
        height = 0;
        cards = new ArrayList<>();
        index = -1;
    }
}
