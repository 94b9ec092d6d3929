package unnamed;

import android.view.View;

/**
 * Content-page ad holder of template 107 (ContentAdViewHolderFactory, layout
 * ad_content_view_107): one large image of the ad, bound as the large-image holders bind it
 * (LargeImageViewHolder4). No separate 107 holder exists in the tree; this is the plainest
 * form its layout's large image allows.
 */
public class AdViewHolder107 extends LargeImageViewHolder4 {

    public AdViewHolder107(View itemView) {
        super(itemView);
    }
}
