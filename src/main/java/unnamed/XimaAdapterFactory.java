package unnamed;

import android.content.Context;
import javax.inject.Provider;

/** Builds the play list's adapter (XimaAdapter) for the page's context. */
public final class XimaAdapterFactory implements TypedProvider<XimaAdapter> {
    public final Provider<Context> contextProvider;

    public XimaAdapterFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static XimaAdapterFactory create(Provider<Context> contextProvider) {
        return new XimaAdapterFactory(contextProvider);
    }

    @Override
    public XimaAdapter get() {
        return new XimaAdapter(contextProvider.get());
    }
}
