/*
 * Picks the view holder class for a HotEventCard from its displayType and lists the four holder
 * classes it can return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardBigPicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardLargePicViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardNoImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.HotEventCardViewHolder;
import com.wellatro.news.ui.newslist.data.HotEventCard;

public class HotEventCardTypeMapper extends CardViewHolderFactory<HotEventCard> {
    @Override
    public Class<?> getFallbackClass() {
        // The fallback is the card class itself, not a view holder.
        return HotEventCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{HotEventCardViewHolder.class, HotEventCardBigPicViewHolder.class, HotEventCardLargePicViewHolder.class, HotEventCardNoImageViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(HotEventCard card) {
        // Display types 196, 198 and 197 select the big-picture, no-image and large-picture
        // holders; any other value, e.g. 0, falls back to HotEventCardViewHolder.
        if (card.displayType == 196) {
            return HotEventCardBigPicViewHolder.class;
        }
        if(card.displayType == 198){
            return HotEventCardNoImageViewHolder.class;
        }
        if(card.displayType == 197){
            return HotEventCardLargePicViewHolder.class;
        }
        return HotEventCardViewHolder.class;
    }
}
