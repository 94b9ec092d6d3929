/*
 * Row holder for an empty-state list entry; the hint TextView found in the row is kept in the
 * public hintView for callers to update.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

public class EmptyViewHolder2 extends RecyclerView.ViewHolder {
    public TextView hintView;

    public EmptyViewHolder2(View itemView) {
        super(itemView);
        ImageView pic = (ImageView) itemView.findViewById(R.id.empty_view);
        hintView = (TextView) itemView.findViewById(R.id.empty_hint);
    }
}
