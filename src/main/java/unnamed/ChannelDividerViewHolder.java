package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * Section title row of the article page's list (CommentListAdapter view types 19 and 38, e.g.
 * "recommended audio"): the TitleModel's text and, when it has one, the icon before it.
 */
public class ChannelDividerViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final ImageView iconView;

    public ChannelDividerViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.title);
        iconView = itemView.findViewById(R.id.icon);
    }

    public void bind(TitleModel model) {
        if (model == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(model.title);
        }
        if (iconView != null) {
            if (model.iconRes != 0) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageResource(model.iconRes);
            } else {
                iconView.setVisibility(View.GONE);
            }
        }
    }
}
