/*
 * Tells the card factory that a MiguProgramCard is shown with MiguProgramViewHolder. It reports
 * MiguProgramCard as the fallback class and lists only the view holder class as supported.
 */
package unnamed;

import com.wellatro.news.ui.migu.MiguProgramCard;
import com.wellatro.news.ui.newslist.newstructure.migutv.tvlist.presentation.viewholder.MiguProgramViewHolder;

public class MiguProgramCardBinding extends CardViewHolderFactory<MiguProgramCard> {
    @Override
    public Class<?> getViewHolderClass(MiguProgramCard card) {
        return MiguProgramViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return MiguProgramCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{MiguProgramViewHolder.class};
    }
}
