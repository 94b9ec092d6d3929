package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;

/**
 * The ad that a video shows with it (inside the player or between videos): its card, image (or
 * gif) url and kind, the ad's source type, how it was placed (sourceType: 1 between videos as
 * video, 3 between videos as image), its duration in seconds, description, action-button text and
 * its native ad view. NullCardHolder stands for "no ad" (isNullable true).
 */
public interface AdInfoData {
    boolean isNullable();

    String getDesc();

    void setDesc(String desc);

    String getActionText();

    void setActionText(String actionText);

    /** Kind of the image; 2 is a gif. */
    int getType();

    void setType(int type);

    int getSourceType();

    void setSourceType(int sourceType);

    Card getCard();

    void setAdCard(Card card);

    int getDuration();

    void setVideoDuration(int duration);

    View getNativeView();

    void setAdView(View view);

    String getImageUrl();

    void setImageUrl(String imageUrl);

    int getAdType();

    void setAdType(int adType);
}
