package unnamed;

import com.wellatro.news.event.IBaseEvent;

/**
 * Posted on the EventBus when a category of the TV list's category bar is picked: its row and its
 * id (the category name; "" for the first row, "all"). MiguTvChannelListPresenter reloads the list
 * for that category.
 */
public class CategorySelectedEvent implements IBaseEvent {

    public final int index;
    public final String categoryId;

    public CategorySelectedEvent(int index, String categoryId) {
        this.index = index;
        this.categoryId = categoryId;
    }
}
