/*
 * Shows one navigation item's icon and reports taps on it to the listener passed in at
 * construction.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;

/**
 * 全量内容导航视图的ViewHolder
 */

public class FullContentNaviViewHolder extends BaseViewHolder2 {

    public YdRoundedImageView imageView;
    public OnNaviClickListener listener;

    /**
     * Needs the View constructor, which alone sets imageView. A null item returns early and leaves
     * the previous image and click handler in place.
     */
    public void bind(FullContentNaviItem item) {
        if (item == null) {
            return;
        }
        imageView.setImageUrl(item.icon, 4, true);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the listener field at tap time, so a later change to it applies to items
                // that are already bound.
                if (listener != null) {
                    listener.onItemClick(item);
                }
            }
        });
    }

    public interface OnNaviClickListener {

        void onItemClick(FullContentNaviItem item);
    }

    public FullContentNaviViewHolder(View itemView, OnNaviClickListener listener) {
        super(itemView);
        this.listener = listener;
        imageView = (YdRoundedImageView) itemView.findViewById(R.id.imv_bg);
    }

    public FullContentNaviViewHolder(Context context) {
        super(context);
    }
}
