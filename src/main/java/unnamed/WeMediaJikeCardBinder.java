/*
 * Maps WeMediaJikeCard cards to view holders by delegating both the per-card holder choice and the
 * supported class list to a JikeCardTypeResolver; only the fallback class, the card data class, is
 * fixed here.
 */
package unnamed;

import com.wellatro.news.ui.yidianhao.feed.data.WeMediaJikeCard;

public class WeMediaJikeCardBinder extends CardViewHolderFactory<WeMediaJikeCard> {

    public JikeCardTypeResolver delegate = new JikeCardTypeResolver();

    @Override
    public Class<?> getViewHolderClass(WeMediaJikeCard card) {
        return delegate.getViewHolderClass(card);
    }

    @Override
    public Class<?> getFallbackClass() {
        return WeMediaJikeCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return delegate.getSupportedClasses();
    }
}
