/*
 * Links EstateSwitchCard models to their view holder. Every model gets EstateSwitchCardViewHolder,
 * which is also the only supported class, and the model class itself serves as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.EstateSwitchCardViewHolder;
import com.wellatro.news.ui.newslist.data.EstateSwitchCard;

public class EstateSwitchCardBinder extends CardViewHolderFactory<EstateSwitchCard> {

    @Override
    public Class<?> getFallbackClass() {
        return EstateSwitchCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[] {
                EstateSwitchCardViewHolder.class
        };
    }

    @Override
    public Class<?> getViewHolderClass(EstateSwitchCard model) {
        return EstateSwitchCardViewHolder.class;
    }
}
