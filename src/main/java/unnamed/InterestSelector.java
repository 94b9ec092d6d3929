/*
 * Indexed access to interest items, with a selection-mode flag and per-index selection.
 */
package unnamed;

import com.wellatro.news.data.InterestBean;

public interface InterestSelector {
    boolean isSelectionMode();

    int getCount();

    InterestBean getItem(int index);

    void setSelected2(int index, boolean selected);
}
