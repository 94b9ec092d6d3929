package unnamed;

/**
 * Subcomponent of an FM station's content list (FMContentListFragment), built from its
 * ContextHolder6 by ComponentHolder.getComponent47: inject sets the fragment's presenters and
 * list.
 */
public interface FMContentListComponent {
    void inject(FMContentListFragment target);
}
