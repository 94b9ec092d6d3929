/*
 * Reports UgcJokeCard as its fallback type and passes the supported holder classes and each card's
 * holder choice on to a CardBinderDelegate it creates and owns.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.UgcJokeCard;

public class UgcJokeCardDelegate extends CardViewHolderFactory<UgcJokeCard>{
    public CardBinderDelegate viewTypeDelegate = new CardBinderDelegate();
    @Override
    public Class<?> getFallbackClass() {
        return UgcJokeCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return viewTypeDelegate.getSupportedClasses();
    }

    @Override
    public Class<?> getViewHolderClass(UgcJokeCard generic) {
        return viewTypeDelegate.getViewHolderClass(generic);
    }
}
