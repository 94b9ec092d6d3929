/*
 * Maps ReminderCard data to ReminderViewHolder. Every card resolves to that single holder class,
 * which is also the only supported class, and ReminderCard is the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ReminderViewHolder;
import com.wellatro.news.ui.newslist.data.ReminderCard;

public class ReminderCardBinder extends CardViewHolderFactory<ReminderCard> {

    @Override
    public Class<?> getFallbackClass() {
        return ReminderCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[]{ReminderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ReminderCard card) {
        return ReminderViewHolder.class;
    }
}
