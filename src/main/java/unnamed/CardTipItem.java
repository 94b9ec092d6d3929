/*
 * Mutable holder for the display data of an ad or tip card, read and written through the
 * AdInfoData accessors. Several accessors map to fields with other names: the action text is
 * title, the source type is style, and the ad card and ad view are card and view. The fields are
 * also public.
 */
package unnamed;

import android.view.View;

import com.wellatro.news.data.card.Card;

public class CardTipItem implements AdInfoData {
    public String title;
    public int type;
    public String desc;
    /**
     * Starts at 6, the same value that setVideoDuration falls back to.
     */
    public int duration = 6;
    public int style = 0;
    public Card card;
    public View view;
    public String imageUrl;
    public int adType;
    
    /**
     * title starts as an empty string, so getActionText never returns null before it is set. desc
     * and imageUrl stay null until set.
     */
    public CardTipItem() {
        title = "";
    }
    
    @Override
    public String getDesc() {
        return desc;
    }
    
    @Override
    public String getActionText() {
        return title;
    }
    
    @Override
    public int getType() {
        return type;
    }
    
    @Override
    public Card getCard() {
        return card;
    }
    
    @Override
    public int getDuration() {
        return duration;
    }
    
    @Override
    public int getSourceType() {
        return style;
    }
    
    @Override
    public View getNativeView() {
        return view;
    }
    
    @Override
    public void setActionText(String title) {
        this.title = title;
    }
    
    @Override
    public void setType(int type) {
        this.type = type;
    }
    
    @Override
    public void setDesc(String desc) {
        this.desc = desc;
    }
    
    @Override
    public void setVideoDuration(int duration) {
        // A zero or negative value is replaced with 6, so -3 gives 6 and 15 stays 15.
        this.duration = duration <= 0 ? 6 : duration;
    }
    
    @Override
    public void setSourceType(int style) {
        this.style = style;
    }
    
    @Override
    public void setAdCard(Card card) {
        this.card = card;
    }
    
    @Override
    public void setAdView(View v) {
        this.view = v;
    }
    
    @Override
    public String getImageUrl() {
        return imageUrl;
    }

    @Override
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public boolean isNullable() {
        // Always false for this holder type.
        return false;
    }
}
