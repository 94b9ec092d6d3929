package unnamed;

/**
 * The dagger component of the keyword search page (KeywordComponent): fills the presenter, list
 * and empty-view fields of a KeywordSearchFragment. onStateChanged is the component's
 * inject(target); injectMembers does the same and returns the fragment.
 */
public interface KeywordSearchInjector {

    void onStateChanged(KeywordSearchFragment target);

    KeywordSearchFragment injectMembers(KeywordSearchFragment instance);
}
