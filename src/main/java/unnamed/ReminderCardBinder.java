package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.ReminderViewHolder;
import com.wellatro.news.ui.newslist.data.ReminderCard;

/**
 * Every ReminderCard maps to the single ReminderViewHolder, whatever its content.
 */
public class ReminderCardBinder extends CardViewHolderFactory<ReminderCard> {

    @Override
    public Class<?> getCardClass() {
        return ReminderCard.class;
    }

    @Override
    public Class<?>[] getViewHolderClasses() {
        return new Class[]{ReminderViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(ReminderCard card) {
        return ReminderViewHolder.class;
    }
}
