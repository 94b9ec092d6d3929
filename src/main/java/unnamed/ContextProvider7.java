/*
 * Supplies an Android Context by asking ChannelContext2.getContext on each get(). requireContext
 * passes the result through Preconditions4.requireNonNull with the non-@Nullable message, and
 * provideContext only delegates to it.
 */
package unnamed;

import android.content.Context;

public final class ContextProvider7 implements TypedProvider<Context> {
    public final ChannelContext2 provider;

    public ContextProvider7(ChannelContext2 module) {
        this.provider = module;
    }

    public static ContextProvider7 create(ChannelContext2 module) {
        return new ContextProvider7(module);
    }

    public static Context provideContext(ChannelContext2 module) {
        return requireContext(module);
    }

    public static Context requireContext(ChannelContext2 module) {
        Context result = module.getContext();
        Preconditions4.requireNonNull(result, "Cannot return null from a non-@Nullable @Provides method");
        return result;
    }

    @Override
    public Context get() {
        return provideContext(this.provider);
    }
}
