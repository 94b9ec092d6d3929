/*
 * Chooses the view holder for a FunctionCard from its displayType, and reports through
 * getSupportedClasses the full set of holder classes it can return.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBannerViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionBigViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionRichBigImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionRichSmallImageViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionSmallViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.function.FunctionTalkViewHolder;
import com.wellatro.news.ui.newslist.data.FunctionCard;

public class FunctionCardBinder extends CardViewHolderFactory<FunctionCard> {
    @Override
    public Class<?> getFallbackClass() {
        return FunctionCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        // Matches, class for class, the results of getViewHolderClass below; keep the two in step
        // when adding a case.
        return new Class[]{
                FunctionSmallViewHolder.class,
                FunctionRichBigImageViewHolder.class,
                FunctionRichSmallImageViewHolder.class,
                FunctionBannerViewHolder.class,
                FunctionBigViewHolder.class,
                FunctionTalkViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(FunctionCard card) {
        // Only displayType 14, 15, 18, 19 and 20 get their own holders. Any other value, for
        // example 0 or 16, falls to FunctionBigViewHolder, so no value is left without a holder.
        switch (card.displayType) {
            case 14:
                return FunctionRichBigImageViewHolder.class;
            case 19:
                return FunctionRichSmallImageViewHolder.class;
            case 18:
                return FunctionBannerViewHolder.class;
            case 15:
                return FunctionSmallViewHolder.class;
            case 20:
                return FunctionTalkViewHolder.class;
            default:
                return FunctionBigViewHolder.class;
        }
    }
}
