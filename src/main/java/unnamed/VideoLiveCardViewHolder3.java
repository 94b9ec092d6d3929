/*
 * Binds a news card to a tile with a title, a cover and a duration, showing the duration only for
 * video live cards.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.VideoLiveCard;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class VideoLiveCardViewHolder3 extends ThemeBaseViewHolder {

    public YdImageView coverView;
    public YdTextView durationView;
    public YdTextView titleView;
    public int        width;

    public void bindView(ListItem2 data, int position, ThemeSpecialTopicActions helper) {
        // The base bind runs first, so shared card state is set before the fields below.
        bind(data, position, (CardItemHelper) helper);
        Card card = data.card;

        titleView.setText(card.title);

        if (card instanceof VideoLiveCard){
            VideoLiveCard videoLiveCard = (VideoLiveCard)card;
            String duration = NumberAndTouchUtil.formatDuration(videoLiveCard.videoDuration);
            durationView.setText(duration);
            // An empty formatted duration removes the label and its space, unlike the non-video
            // case below.
            durationView.setVisibility(TextUtils.isEmpty(duration)? View.GONE : View.VISIBLE);
        }else{
            //没有时长时隐藏，但依然占用空间
            durationView.setVisibility(View.INVISIBLE);
        }
        
        updateVisibility(card, coverView);
        // The height is seven fourths of the width, so a width of 400 pixels requests an image 700
        // pixels high.
        loadImage(gifView,card.image, width, (int) (width / 4f * 7f));
    }

    protected VideoLiveCardViewHolder3() {
        super(null);
    }
}
