/*
 * Card binder that maps EditorHotTopicCard data to EditorHotTopicCardViewHolder, declaring that
 * holder as its only supported class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.EditorHotTopicCardViewHolder;
import com.wellatro.news.ui.newslist.data.EditorHotTopicCard;

public class EditorHotTopicCardBinder extends CardViewHolderFactory<EditorHotTopicCard> {

    @Override
    public Class<?> getFallbackClass() {
        return EditorHotTopicCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class<?>[]{
                EditorHotTopicCardViewHolder.class,
        };
    }

    @Override
    public Class<?> getViewHolderClass(EditorHotTopicCard data) {
        return EditorHotTopicCardViewHolder.class;
    }
}
