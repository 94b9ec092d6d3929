/*
 * Maps AmazingCommentCard items to AmazingCommentCardViewHolder: the fallback class is the data
 * type itself, the supported array holds only that holder, and every item resolves to it.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.AmazingCommentCardViewHolder;
import com.wellatro.news.ui.newslist.data.AmazingCommentCard;

public class AmazingCommentCardType extends CardViewHolderFactory<AmazingCommentCard> {
    @Override
    public Class<?> getFallbackClass() {
        return AmazingCommentCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{AmazingCommentCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(AmazingCommentCard item) {
        return AmazingCommentCardViewHolder.class;
    }
}
