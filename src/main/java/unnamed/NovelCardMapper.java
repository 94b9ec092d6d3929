/*
 * Chooses the view holder for a NovelCard from its displayType. The only holders it can return are
 * the two listed as supported.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.news.NovelCardNormalViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.news.NovelCardTuiJianYuViewHolder;
import com.wellatro.news.ui.newslist.data.NovelCard;

public class NovelCardMapper extends CardViewHolderFactory<NovelCard> {

    @Override
    public Class<?> getFallbackClass() {
        return NovelCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{
                NovelCardNormalViewHolder.class,
                NovelCardTuiJianYuViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(NovelCard card) {
        // Display type 640 selects NovelCardTuiJianYuViewHolder. Type 641 and every other value,
        // including unknown ones, fall through to NovelCardNormalViewHolder.
        switch (card.displayType) {
            case 640:
                return NovelCardTuiJianYuViewHolder.class;
            case 641:
            default:
                return NovelCardNormalViewHolder.class;
        }
    }
}
