/*
 * Maps SuicideHelpCard data to SuicideHelpViewHolder: every card resolves to that one holder
 * class, and getFallbackClass returns the card class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.SuicideHelpViewHolder;
import com.wellatro.news.ui.newslist.data.SuicideHelpCard;

public class SuicideHelpViewType extends CardViewHolderFactory<SuicideHelpCard> {
    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{SuicideHelpViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(SuicideHelpCard data) {
        return SuicideHelpViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return SuicideHelpCard.class;
    }
}
