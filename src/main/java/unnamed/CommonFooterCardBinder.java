/*
 * Maps each CommonFooterCard to CommonFooterViewHolder, which is also the only supported view
 * holder class, and reports CommonFooterCard as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.footer.CommonFooterViewHolder;
import com.wellatro.news.ui.newslist.data.CommonFooterCard;

public class CommonFooterCardBinder extends CardViewHolderFactory<CommonFooterCard> {

    @Override
    public Class<?> getViewHolderClass(CommonFooterCard card) {
        return CommonFooterViewHolder.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[] { CommonFooterViewHolder.class };
    }

    @Override
    public Class<?> getFallbackClass() {
        return CommonFooterCard.class;
    }

}
