/*
 * Maps the audio card data type to its single view holder class, so every card of that type gets
 * the same holder.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.audio.XiMaFMHotBoutiqueAudiosViewHolder;
import com.wellatro.news.ui.newslist.data.XiMaFMHotBoutiqueAudiosCard;

public class CardBinder2 extends CardViewHolderFactory<XiMaFMHotBoutiqueAudiosCard> {


    @Override
    public Class<?> getFallbackClass() {
        return XiMaFMHotBoutiqueAudiosCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return  new Class[]{XiMaFMHotBoutiqueAudiosViewHolder.class};
    }

    /**
     * The data argument is not consulted; the holder class is fixed.
     */
    @Override
    public Class<?> getViewHolderClass(XiMaFMHotBoutiqueAudiosCard data) {
        return XiMaFMHotBoutiqueAudiosViewHolder.class;
    }
}
