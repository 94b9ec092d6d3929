package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * One cell of the app-management grid (ManageAppAdapter): the app's icon and name, the delete
 * button shown while editing and the red dot of a newly added app module.
 */
public class AppItemViewHolder extends RecyclerView.ViewHolder {

    public final TextView nameView;
    public final YdNetworkImageView iconView;
    public final View deleteButton;
    public final View redDotView;

    public AppItemViewHolder(View itemView) {
        super(itemView);
        nameView = (TextView) itemView.findViewById(R.id.app_name);
        iconView = (YdNetworkImageView) itemView.findViewById(R.id.app_icon);
        deleteButton = itemView.findViewById(R.id.delete_button);
        redDotView = itemView.findViewById(R.id.red_point);
    }

    /** The whole cell, hidden where the cell must not show (the add cell while editing). */
    public View getContentView() {
        return itemView;
    }
}
