package unnamed;

/**
 * A pager adapter whose tabs show icons: for a tab, its icon resources (normal and selected) and
 * the URL of an icon to load instead, if any.
 */
public interface IconProvider {
    int[] getTabIconResIds(int position);

    String getTabIconUrl(int position);
}
