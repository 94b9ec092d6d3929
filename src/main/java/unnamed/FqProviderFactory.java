package unnamed;

/**
 * Provides the bind-mobile screens' captcha requester (a ChannelReportListener) from their
 * RequestFactory module; each get() asks the module for a new one.
 */
public final class FqProviderFactory implements TypedProvider<ChannelReportListener> {
    public final RequestFactory module;

    public FqProviderFactory(RequestFactory module) {
        this.module = module;
    }

    public static FqProviderFactory create(RequestFactory module) {
        return new FqProviderFactory(module);
    }

    /** A null from createRequest fails here instead of later in the fragment. */
    public static ChannelReportListener provideFq(RequestFactory module) {
        ChannelReportListener request = module.createRequest();
        Preconditions4.requireNonNull(request, "Cannot return null from a non-@Nullable @Provides method");
        return request;
    }

    @Override
    public ChannelReportListener get() {
        return provideFq(module);
    }
}
