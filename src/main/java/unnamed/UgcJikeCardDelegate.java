/*
 * Delegates both the list of supported view holder classes and the per-card holder choice to one
 * JikeCardTypeResolver; only the fallback class, UgcJikeCard, is fixed here.
 */
package unnamed;

import com.wellatro.news.ui.newslist.data.UgcJikeCard;

/**
 * Description: 即刻动态
 * <p>
 */
public class UgcJikeCardDelegate extends CardViewHolderFactory<UgcJikeCard> {

    public JikeCardTypeResolver router = new JikeCardTypeResolver();


    @Override
    public Class<?> getFallbackClass() {
        return UgcJikeCard.class;
    }

    @Override
    public Class<?>[] getSupportedClasses() {
        return router.getSupportedClasses();
    }

    @Override
    public Class<?> getViewHolderClass(UgcJikeCard item) {
        return router.getViewHolderClass(item);
    }
}
