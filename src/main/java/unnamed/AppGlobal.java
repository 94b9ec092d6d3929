package unnamed;

import android.content.Context;

/**
 * Global access to the application context for the plugin and download code. Callers reach the
 * one provider under the names their code was written with: AppGlobal.Companion.getContext(),
 * AppGlobal.contextProvider.getContext() and (Kotlin) AppGlobal.provider.context.
 */
public final class AppGlobal {

    public static final Companion Companion = new Companion();
    public static final Companion provider = Companion;
    public static final Companion contextProvider = Companion;

    private AppGlobal() {
    }

    /**
     * Hands out the context that the application stored in ContextHolder4 at start-up.
     */
    public static final class Companion {
        private Companion() {
        }

        public Context getContext() {
            return ContextHolder4.getContext();
        }
    }
}
