package unnamed;

/**
 * An interface combining {@link GlideComponentRegistrar} and {@link PageActionHandler}.
 */
@Deprecated
public interface LegacyCompositeTarget extends GlideComponentRegistrar, PageActionHandler {
}
