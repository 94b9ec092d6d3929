/*
 * Stateless factory whose get and create each return a new ChannelNewsListSource; the shared
 * instance holds no state.
 */
package unnamed;

public final class CardStateFactory implements TypedProvider<ChannelNewsListSource> {
    public static final CardStateFactory instance = new CardStateFactory();

    @Override public ChannelNewsListSource get() {
        return create();
    }

    public static CardStateFactory getInstance() {
        return instance;
    }

    public static ChannelNewsListSource create() {
        return new ChannelNewsListSource();
    }
}
