package unnamed;

/**
 * Dagger factory of the real-estate channel's {@link TextQueryRepository}: it needs nothing, so
 * one factory serves every graph and each get() builds a new repository.
 */
public final class ChannelLocalSourceFactory implements TypedProvider<TextQueryRepository> {
    public static final ChannelLocalSourceFactory INSTANCE = new ChannelLocalSourceFactory();

    public static ChannelLocalSourceFactory create() {
        return INSTANCE;
    }

    @Override
    public TextQueryRepository get() {
        return new TextQueryRepository();
    }
}
