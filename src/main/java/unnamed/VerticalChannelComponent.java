package unnamed;

/**
 * Subcomponent of a vertical (category) page (VerticalFragment), built from its
 * VerticalChannelData by ComponentHolder.getComponent48: inject sets the fragment's presenter,
 * list and adapter.
 */
public interface VerticalChannelComponent {
    void inject(VerticalFragment target);
}
