/*
 * RecyclerView holder that just wraps the given item view.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class MiguViewHolder extends RecyclerView.ViewHolder {

    public MiguViewHolder(View itemView) {
        super(itemView);
    }
    
}
