package unnamed;

import android.view.View;

/**
 * Content-page ad holder of templates 101 and 103 (ContentAdViewHolderFactory,
 * layout ad_content_view_101_103): the ad shown in a dynamic panel image, bound as the panel
 * template 104 binds it (AdPanelViewHolder). No separate 101 holder exists in the tree; its layout
 * holds the same panel image.
 */
public class AdContentViewHolder101 extends AdPanelViewHolder {

    public AdContentViewHolder101(View itemView) {
        super(itemView);
    }
}
