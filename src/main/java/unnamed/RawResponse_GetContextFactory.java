/*
 * Supplies the Context held by a RawResponse module: get forwards to provide, which forwards to
 * provideContext; create is a constructor shorthand, and the module is queried afresh on every
 * call.
 */
package unnamed;

import android.content.Context;

public final class RawResponse_GetContextFactory implements TypedProvider<Context> {
    public final RawResponse module;

    public RawResponse_GetContextFactory(RawResponse module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provide(this.module);
    }

    public static RawResponse_GetContextFactory create(RawResponse module) {
        return new RawResponse_GetContextFactory(module);
    }

    public static Context provide(RawResponse module) {
        return provideContext(module);
    }

    public static Context provideContext(RawResponse module) {
        // A null Context is handed to Preconditions4.requireNonNull with this message.
        return Preconditions4.requireNonNull(module.getContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
