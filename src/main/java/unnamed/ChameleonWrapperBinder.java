/*
 * Maps ChameleonWrapperData cards to ChameleonWrapperViewHolder. Every card gets that one holder
 * class, which is also the only supported class, and the fallback class is the data class itself.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.chameleon.ChameleonWrapperViewHolder;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;

public class ChameleonWrapperBinder extends CardViewHolderFactory<ChameleonWrapperData> {

    @Override
    public Class<?> getViewHolderClass(ChameleonWrapperData card) {
        return ChameleonWrapperViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return ChameleonWrapperData.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{ChameleonWrapperViewHolder.class};
    }
}
