/*
 * Abstract tree node with a title, children grouped as lists of lists, and visible, expanded,
 * selected and enabled flags.
 */
package unnamed;

import java.util.List;

public abstract class TreeNode {
    public abstract List<List<? extends TreeNode> > getChildren();

    public abstract String getTitle();
    public boolean visible;
    public boolean expanded;
    public boolean selected;
    public boolean enabled;
}
