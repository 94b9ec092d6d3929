/*
 * Chooses a view holder for joke cards: cards whose channelId passes Channel.isYidianhaoChannel
 * get the dedicated holder, and all others are resolved by the delegate binder.
 */
package unnamed;

import com.wellatro.news.data.Channel;
import com.wellatro.news.ui.newslist.cardWidgets.wemedia.WeMediaJokeCardViewHolder;
import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJokeCard;

import java.util.Arrays;

public class WeMediaJokeCardBinder extends CardViewHolderFactory<WeMediaJokeCard> {
    public CardBinderDelegate delegate = new CardBinderDelegate();

    @Override
    public Class<?>[] getSupportedClasses() {
        Class<?>[] delegateClasses = delegate.getSupportedClasses();
        // Copies the delegate's classes and appends the joke holder last; e.g. three delegate
        // classes give four, with the new one at index 3.
        Class<?>[] classes = Arrays.copyOf(delegateClasses, delegateClasses.length + 1);
        classes[delegateClasses.length] = WeMediaJokeCardViewHolder.class;
        return classes;
    }

    @Override
    public Class<?> getViewHolderClass(WeMediaJokeCard data) {
        if (Channel.isYidianhaoChannel(data.channelId)) {
            return WeMediaJokeCardViewHolder.class;
        } else {
            return delegate.getViewHolderClass(data);
        }
    }

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaJokeCard.class;
    }
}
