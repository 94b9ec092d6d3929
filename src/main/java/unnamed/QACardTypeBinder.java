/*
 * Maps QACardItem cards to a view holder. Every card, whatever its content, gets QAListViewHolder,
 * which is also the only class listed as supported, and QACardItem is the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.QAListViewHolder;
import com.wellatro.news.ui.newslist.data.QACardItem;

public class QACardTypeBinder extends CardViewHolderFactory<QACardItem> {
    @Override
    public Class<?> getFallbackClass() {
        return QACardItem.class ;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{QAListViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QACardItem cardItem) {
        return QAListViewHolder.class;
    }
}
