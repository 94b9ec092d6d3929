package unnamed;

import dagger.internal.Factory;
import com.wellatro.news.ui.newslist.newstructure.vertical.presentation.VerticalData;

/**
 * Dagger factory of the vertical channel's data, read from its VerticalModule.
 */
public final class VerticalDataFactory2 implements Factory<VerticalData> {
    public final VerticalModule module;

    public VerticalDataFactory2(VerticalModule module) {
        this.module = module;
    }

    public static VerticalDataFactory2 create(VerticalModule module) {
        return new VerticalDataFactory2(module);
    }

    @Override
    public VerticalData get() {
        return module.verticalData;
    }
}
