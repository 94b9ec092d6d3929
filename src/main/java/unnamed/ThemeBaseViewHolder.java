/*
 * Base view holder for theme cards. bind stores the item, position and click helper and makes the
 * whole row clickable, and onClick forwards to whichever of two helper types was bound. loadImage
 * shows an image URL through the gif view and its thumbnail. updateVisibility shows a marker icon
 * only for video card types.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;

public abstract class ThemeBaseViewHolder extends BaseViewHolder3 implements View.OnClickListener {

    /**
     * Computed once when the class loads, from the layout helper's padding dimension resource.
     */
    public static final int cardWidth = ScreenUtil.getDimenPixels(ListLayoutHelper.getInstance().getPaddingDimenRes());

    public ListItem2 data;
    public CardItemHelper clickAction;
    public int position;
    /**
     * Shorter screen side, captured per holder at construction.
     */
    public int minScreenSide = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
    public YdGifView gifView;

    public ThemeBaseViewHolder(View itemView) {
        super(itemView);
        // Reported whenever height is at least width, that is, in portrait or square screens.
        if (ScreenUtil.getScreenHeight() >= ScreenUtil.getScreenWidth()) {
            AnalyticsReporter.reportEvent(itemView.getContext(),"getWithError");
        }
        ViewGroup root = (ViewGroup) itemView.findViewById(R.id.rlRoot);
        // Found once here and used later by onClick, which passes its thumbnail to the topic
        // handler.
        gifView = (YdGifView) itemView.findViewById(R.id.ivImage);
    }

    public void bind(ListItem2 data, int adapterPosition, CardItemHelper click){
        this.clickAction = click;
        this.data = data;
        this.position = adapterPosition;
        // Row taps route to this holder's onClick; rebinding replaces the stored data and
        // position.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Helper types other than these two make a tap do nothing; 2502 is passed unchanged.
        if(clickAction instanceof ThemeSpecialTopicActions){
            ((ThemeSpecialTopicActions)clickAction).handleClick(itemView.getContext(),
                    data.item,gifView.getGifThumb(),position,2502);
        }else if (clickAction instanceof TextClickAction) {
            ((TextClickAction)clickAction).handleTextClick(itemView.getContext(), data.item);
        }
    }

    public void loadImage(YdGifView gifView, String imgUrl, int width, int height) {
        LogUtils3.debugWithTrace("ThemeBaseViewHolder", "imgUrl=" + imgUrl + "width=" + width
                + "hieght=" + height, true);
        // The main load uses center crop at the given aspect size without a thumbnail.
        gifView.setSource(imgUrl).setSkipMemoryCache(false)
                .setGifImageScaleType(ImageView.ScaleType.CENTER_CROP).setAspectSize(width, height)
                .setLoadContainerVisible(false).loadThumb(false).load();
        YdNetworkImageView gifThumb = gifView.getGifThumb();
        // For a non-empty URL the thumbnail shows the same URL at the given size and the gif image
        // is hidden, so the thumbnail is what appears.
        if (!TextUtil.isEmpty(imgUrl) && gifThumb != null) {
            gifThumb.setCustomizedImageSize(width, height);
            gifThumb.setImageUrl(imgUrl, 5, false);
            gifThumb.setVisibility(View.VISIBLE);
            if (gifView.getGifImage() != null) {
                gifView.getGifImage().setVisibility(View.GONE);
            }
        }
    }

    public void updateVisibility(Card card, View gifIcon){
        if (card != null && gifIcon != null) {
            // Video and live-video types show the icon; any other type hides it but keeps its
            // layout space. A null card or icon leaves it unchanged.
            if ("video_live".equals(card.cType)
                    || "video".equals(card.cType)) {
                gifIcon.setVisibility(View.VISIBLE);
            } else {
                gifIcon.setVisibility(View.INVISIBLE);
            }
        }
    }
}
