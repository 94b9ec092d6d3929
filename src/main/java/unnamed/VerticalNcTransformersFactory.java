package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.data.card.Card;
import io.reactivex.ObservableTransformer;
import java.util.Set;

/**
 * Dagger factory of the vertical channel's update transformers (the module's nc set).
 */
public final class VerticalNcTransformersFactory implements Factory<Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>>> {
    public final VerticalTransformerFactory module;

    public VerticalNcTransformersFactory(VerticalTransformerFactory module) {
        this.module = module;
    }

    public static VerticalNcTransformersFactory create(VerticalTransformerFactory module) {
        return new VerticalNcTransformersFactory(module);
    }

    @Override
    public Set<ObservableTransformer<ItemListResult<Card>, ItemListResult<Card>>> get() {
        return module.createNcTransformers();
    }
}
