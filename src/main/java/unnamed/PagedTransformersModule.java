package unnamed;

import com.wellatro.news.data.card.Card;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Transformer module of the followed-items list (FollowedListComponent's data module): besides
 * TransformerModule's card-update set it provides the set for the list's pages, which is empty:
 * the followed accounts go to the screen as loaded.
 */
public class PagedTransformersModule extends TransformerModule {

    public Set<ObservableTransformer<PagedItemList<Card>, PagedItemList<Card>>> provideTransformers() {
        return new LinkedHashSet<>();
    }
}
