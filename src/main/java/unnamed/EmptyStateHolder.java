/*
 * Share content whose title is an empty string and whose share info is a MediaFolder built from
 * it.
 */
package unnamed;

public final class EmptyStateHolder implements ShareContent {
    public final String name = "";
    public final MediaFolder state = new MediaFolder(name);

    @Override
    public String getTitle() {
        return name;
    }

    @Override
    public MediaFolder getShareInfo() {
        return state;
    }
}
