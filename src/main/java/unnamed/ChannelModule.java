package unnamed;

/**
 * Dagger module of the transformer sets of a channel page (request, full request, card and page
 * sets). It is the same module as {@link ChannelTransformers}, under the name that the channel
 * components and their provider factories take.
 */
public class ChannelModule extends ChannelTransformers {
}
