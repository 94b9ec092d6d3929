/*
 * Provides the Context held by a MediaReportInfo module. get() goes through provideContext to
 * provideNonNullContext, which reads module.getContext() on every call and checks the result for
 * null before returning it.
 */
package unnamed;

import android.content.Context;

public final class MediaReportInfo_GetContextFactory implements TypedProvider<Context> {
    public final MediaReportInfo module;

    public MediaReportInfo_GetContextFactory(MediaReportInfo module) {
        this.module = module;
    }

    @Override
    public Context get() {
        return provideContext(module);
    }

    public static MediaReportInfo_GetContextFactory create(MediaReportInfo module) {
        return new MediaReportInfo_GetContextFactory(module);
    }

    public static Context provideContext(MediaReportInfo instance) {
        return provideNonNullContext(instance);
    }

    public static Context provideNonNullContext(MediaReportInfo instance) {
        Context context = instance.getContext();
        // The null check happens here, before the context reaches any consumer.
        Preconditions4.requireNonNull(context, "Cannot return null from a non-@Nullable @Provides method");
        return context;
    }
}
