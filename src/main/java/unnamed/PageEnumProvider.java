package unnamed;

/**
 * The interface for activity/fragment which may need to provide available page enum
 */
public interface PageEnumProvider {
    /**
     * return the page enum if any
     */
    int getPageEnumId();

    /**
     * return the page enum of this page in case it's a part of fragment
     */
    int getPageEnumIdIncludeFragment();
}
