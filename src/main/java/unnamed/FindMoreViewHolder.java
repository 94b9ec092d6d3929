/*
 * Holds the views of a "find more" footer row. The constructor looks up the footer and text views
 * by id. It then colours the footer with one of two color resources, chosen by the night-mode
 * preference at the moment the holder is built.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.ui.newthememode.FindMoreView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

public class FindMoreViewHolder extends RecyclerView.ViewHolder {
    // variables
    public FindMoreView footerView;
    public YdTextView moreText;
    /**
     * Computed once, at class initialization, from ScreenUtil.dip2px(36.0F), and shared by every
     * holder.
     */
    public static final int FOOTER_HEIGHT;

    static {
        ScreenUtil.dip2px(50.0F);
        FOOTER_HEIGHT = ScreenUtil.dip2px(36.0F);
    }

    public FindMoreViewHolder(final View itemView) {
        super(itemView);
        footerView = (FindMoreView) itemView.findViewById(R.id.llFooterRoot);
        moreText = (YdTextView) itemView.findViewById(R.id.tvMore);
        YdRelativeLayout rlRootView = (YdRelativeLayout) itemView.findViewById(R.id.rlRootView);
        // The night-mode check runs only in the constructor, and nothing in this class applies a
        // colour again later.
        if (NightModePrefs.getInstance().isNightMode()) {
            footerView.setColor(itemView.getContext().getResources().getColor(R.color.theme_channel_find_more_bg_nt));
        } else {
            footerView.setColor(itemView.getContext().getResources().getColor(R.color.theme_channel_find_more_bg));
        }
    }
}
