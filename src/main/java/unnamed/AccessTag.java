package unnamed;

/**
 * Marker type of the generated components' extra constructors (Builder(AccessTag),
 * NormalChannelInjector(ChannelModule3, AccessTag), ...): it only tells those overloads apart
 * from the plain ones, which they forward to. It carries nothing.
 */
public final class AccessTag {
    private AccessTag() {
    }
}
