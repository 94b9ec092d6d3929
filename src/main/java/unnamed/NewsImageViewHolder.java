/*
 * Binds a news list row that can show one picture plus a small tag with the video length or
 * gallery size. When the image mode changes, onImageModeChanged either shows the picture, loads it
 * from the card's URL and gives the title frame a minimum height, or hides the picture area.
 * updateTag then fills the tag according to the card's type.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.BaseVideoLiveCard;
import com.wellatro.news.ui.newslist.data.PictureGalleryCard;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdRelativeLayout;

public class NewsImageViewHolder extends NewsBaseViewHolder {
    public YdNetworkImageView image;
    public TextView tagView;//视频时间，图集张数标签
    public View imageContainer;
    public View titleFrame;
    public final YdRelativeLayout relatedView;
    /**
     * Screen density used to turn dp into pixels; it stays 1 in layout editor previews, where
     * ScreenUtil is not called.
     */
    public float density = 1;

    public NewsImageViewHolder(View itemView) {
        super(itemView);
        image = (YdNetworkImageView) itemView.findViewById(R.id.news_image);
        imageContainer = itemView.findViewById(R.id.image_container);
        titleFrame = itemView.findViewById(R.id.titleFrame);
        relatedView = (YdRelativeLayout) itemView.findViewById(R.id.relatedNews);
        tagView = (TextView) itemView.findViewById(R.id.news_tag);
        if (!itemView.isInEditMode()) {
            density = ScreenUtil.getDensity();
        }
    }

    @Override
    public void onImageModeChanged() {
        // Only mode 2 can show a picture; every other mode hides the image, its container, the
        // base class's extra view and the tag, and removes the title's minimum height.
        switch (NewsBaseViewHolder.getImageMode()) {
            case 2:
                relatedView.setBackgroundColor(0);
                relatedView.addStableAttrs(new long[]{1L});
                // The picture is hidden when the card has no image URL or the light-mode check
                // fails, even in mode 2.
                if (TextUtils.isEmpty(((Card) item).image) || !ProfileIconUtils.isLightMode()) {
                    image.setVisibility(View.GONE);
                    imageContainer.setVisibility(View.GONE);
                    titleFrame.setMinimumHeight(0);
                } else {
                    image.setVisibility(View.VISIBLE);
                    imageContainer.setVisibility(View.VISIBLE);
                    image.setImageUrl(((Card) item).image, 3, false);
                    // This is 46 dp in pixels; at density 3 it is 138.
                    titleFrame.setMinimumHeight((int) (46 * density));
                }
                updateTag((Card) item);
                break;
            default:
                image.setVisibility(View.GONE);
                imageContainer.setVisibility(View.GONE);
                titleFrame.setMinimumHeight(0);
                extraView.setVisibility(View.GONE);
                tagView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 视频/图集添加视频时长/图集张数
     */
    public final void updateTag(Card card) {
        // The tag view is looked up again on each call and replaces the field; without a news_tag
        // view the method does nothing.
        tagView = (TextView) itemView.findViewById(R.id.news_tag);

        if (tagView == null) {
            return;
        }

        if (card instanceof VideoLiveCard) {
            BaseVideoLiveCard vCard = (BaseVideoLiveCard) card;
            String duration = NumberAndTouchUtil.formatDuration(vCard.videoDuration);
            if (TextUtils.isEmpty(duration)) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(duration);
            }
        } else if (card instanceof PictureGalleryCard) {
            PictureGalleryCard gCard = (PictureGalleryCard) card;
            int size = 0;
            if (gCard.gallery_items != null) {
                size = gCard.gallery_items.length;
            }
            // A null or empty gallery counts as 0 and hides the tag, while 5 items show as "5张".
            if (size == 0) {
                tagView.setVisibility(View.GONE);
            } else {
                tagView.setVisibility(View.VISIBLE);
                tagView.setText(String.valueOf(size) + "张");
            }
        } else {
            tagView.setVisibility(View.GONE);
        }
    }
}
