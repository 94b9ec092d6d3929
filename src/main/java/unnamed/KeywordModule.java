package unnamed;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.newstructure.keyword.presentation.KeywordData;

import io.reactivex.ObservableTransformer;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Dagger module of the keyword pages (KeywordComponent, KeywordChannelComponent): the transformer
 * sets of the keyword list's refresh, load-more and card-update use cases. Built like the channel
 * module (ChannelTransformers): a refresh answer gets the fetch-failure tips, the refresh tip of
 * the keyword's source type and the server's response tip; a load-more answer only the failure
 * tips. Each call returns a new mutable set, since the use cases add their own transformers.
 */
public class KeywordModule {

    /** Transformers of a refresh of the keyword list. */
    public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> getTransformers(KeywordData data) {
        Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers = new LinkedHashSet<>();
        transformers.add(new AlbumPageTransformer<ChannelCardList>());
        transformers.add(new RefreshTipSetter<ChannelCardList>(data.sourceType));
        transformers.add(new ResponseTipTransformer<ChannelCardList>());
        return transformers;
    }

    /** Transformers of a load-more of the keyword list. */
    public Set<ObservableTransformer<ChannelCardList, ChannelCardList>> getLoadMoreTransformers(KeywordData data) {
        Set<ObservableTransformer<ChannelCardList, ChannelCardList>> transformers = new LinkedHashSet<>();
        transformers.add(new AlbumPageTransformer<ChannelCardList>());
        return transformers;
    }

    /** Transformers of a card update in the keyword list (none of its own). */
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> provideTransformers() {
        return new LinkedHashSet<>();
    }
}
