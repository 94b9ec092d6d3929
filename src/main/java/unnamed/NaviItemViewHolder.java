/*
 * Displays one navigation entry as an icon and a title, and passes taps on it to a listener. Only
 * the two-argument constructor looks up the views, so bind works only on holders built that way.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.Group;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.nightmode.widget.YdTextView;

public class NaviItemViewHolder extends BaseViewHolder2 {

    public YdRoundedImageView imageView;
    public YdTextView titleView;
    public LinearLayout itemLayout;
    public OnItemClickListener listener;

    public NaviItemViewHolder(Context context) {
        // Leaves the view fields and the listener null.
        super(context);
    }

    public void bind(final FullContentNaviItem item) {
        // A null item leaves the views unchanged. Otherwise the icon, the title and the click
        // handler are all replaced.
        if (item == null) {
            return;
        }
        imageView.setImageUrl(item.icon, 4, true);
        titleView.setText(item.title);
        // Only items from this channel id get the stable attribute and the fixed text color.
        if (TextUtils.equals(item.channelFromId, Group.FROMID_OLYMPIC)) {
            titleView.addStableAttrs(new long[]{2L});
            titleView.setTextColor(getResources2().getColor(R.color.white_f7f7f7));
        }
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the tap happens, so a null listener makes taps do
                // nothing.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public NaviItemViewHolder(View itemView, OnItemClickListener listener) {
        super(itemView);
        this.listener = listener;
        imageView = (YdRoundedImageView) itemView.findViewById(R.id.imv_bg);
        titleView = (YdTextView) itemView.findViewById(R.id.name);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.item);
    }

    public interface OnItemClickListener {
        void onItemClick(FullContentNaviItem item);
    }
}
