/*
 * Holds the views of one comment row, looked up once by id in the constructor so binding code can
 * set the icon, name, time and comment text without repeated lookups.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;

public class CommentItemViewHolder extends RecyclerView.ViewHolder {
    public View actionPad;
    public YdRoundedImageView icon;
    public TextView nameText;
    public TextView timeText;
    public TextView commentText;

    public CommentItemViewHolder(View itemView) {
        super(itemView);
        // Kept as a plain View, so the pad can be any view type.
        this.actionPad = itemView.findViewById(R.id.actionButtonPad);
        this.icon = (YdRoundedImageView) itemView.findViewById(R.id.imgIcon);
        this.nameText = (TextView) itemView.findViewById(R.id.name);
        this.timeText = (TextView) itemView.findViewById(R.id.time);
        this.commentText = (TextView) itemView.findViewById(R.id.comment);
    }
}
