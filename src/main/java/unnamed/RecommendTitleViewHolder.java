/*
 * Plain holder for a title row; it keeps no references to child views.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecommendTitleViewHolder extends RecyclerView.ViewHolder {

    public RecommendTitleViewHolder(View itemView) {
        super(itemView);
    }
}
