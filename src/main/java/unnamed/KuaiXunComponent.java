package unnamed;

/**
 * Subcomponent of the flash-news channel page (KuaixunTagFragment), built from the page's
 * ChannelModule3 by ComponentHolder.getComponent07: inject sets the fragment's presenter, its
 * recycler view and its adapter.
 */
public interface KuaiXunComponent {
    void inject(KuaixunTagFragment target);
}
