/*
 * Picks the view holder for a search card. Cards with isOnebox true get the web card holder and
 * all others get the search card holder. getSupportedClasses lists exactly those two.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.QihuSearchCardViewHolder;
import com.wellatro.news.ui.newslist.cardWidgets.QihuWebCardViewHolder;
import com.wellatro.news.ui.newslist.data.QiHuSearchCard;

public class QiHuSearchCardTypeMapper extends CardViewHolderFactory<QiHuSearchCard> {
    @Override
    public Class<?> getFallbackClass() {
        return QiHuSearchCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{QihuSearchCardViewHolder.class, QihuWebCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(QiHuSearchCard data) {
        if (data.isOnebox) {
            return QihuWebCardViewHolder.class;
        } else {
            return QihuSearchCardViewHolder.class;
        }
    }
}
