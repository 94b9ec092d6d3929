package unnamed;

/**
 * Data of a section header row in the comment list (CommentListAdapter view types 17 and 18,
 * bound by DividerViewHolder): the title ("hot comments", "all comments", ...), a count shown
 * beside it and the top margin in pixels; the headers are created with both at 0.
 */
public class ItemViewModel {
    public final String title;
    public int count;
    public int topMargin;

    public ItemViewModel(String title, int count, int topMargin) {
        this.title = title;
        this.count = count;
        this.topMargin = topMargin;
    }

    public String getTitle() {
        return title;
    }
}
