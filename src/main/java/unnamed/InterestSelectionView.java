/*
 * Contract for a view that receives a list of interests and marks a given item view as selected or
 * not.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.InterestBean;

import java.util.List;

public interface InterestSelectionView {

    void setData(List<InterestBean> data);

    void updateItemSelected(View view, boolean selected);
}
