package unnamed;

import dagger.internal.Factory;
import io.reactivex.ObservableTransformer;
import java.util.Set;

/**
 * Dagger factory of the talk feed's refresh transformers (the module's feed set).
 */
public final class TalkFeedTransformersFactory implements Factory<Set<ObservableTransformer<CardItem3, CardItem3>>> {
    public final TransformerSetProvider4 module;

    public TalkFeedTransformersFactory(TransformerSetProvider4 module) {
        this.module = module;
    }

    public static TalkFeedTransformersFactory create(TransformerSetProvider4 module) {
        return new TalkFeedTransformersFactory(module);
    }

    @Override
    public Set<ObservableTransformer<CardItem3, CardItem3>> get() {
        return module.createFeedTransformers();
    }
}
