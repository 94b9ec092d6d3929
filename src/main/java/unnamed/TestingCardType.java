/*
 * Maps TestingCard data to TestingCardViewHolder: every TestingCard gets that one holder whatever
 * its content, and TestingCard itself is reported as the fallback class.
 */
package unnamed;

import com.wellatro.news.ui.newslist.cardWidgets.TestingCardViewHolder;
import com.wellatro.news.ui.newslist.data.TestingCard;

public class TestingCardType extends CardViewHolderFactory<TestingCard> {

    @Override
    public Class<?>[] getSupportedClasses() {
        return new Class[] {TestingCardViewHolder.class};
    }

    @Override
    public Class<?> getViewHolderClass(TestingCard data) {
        return TestingCardViewHolder.class;
    }

    @Override
    public Class<?> getFallbackClass() {
        return TestingCard.class;
    }
}
