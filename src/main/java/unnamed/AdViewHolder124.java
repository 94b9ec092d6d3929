package unnamed;

import android.view.View;

/**
 * Content-page ad holder of template 124 (ContentAdViewHolderFactory, layout
 * ad_content_view_124): a video ad's 16:9 cover with play button, duration and bottom panel, the
 * same views as the video template 127's layout, so it binds as AdVideoViewHolder does. No
 * separate 124 holder exists in the tree.
 */
public class AdViewHolder124 extends AdVideoViewHolder {

    public AdViewHolder124(View itemView) {
        super(itemView);
    }
}
