package unnamed;

import android.view.ViewGroup;

import com.oppo.news.R;

/**
 * The hot / all comments header of the article page's comment list (CommentListAdapter view
 * type 18): a divider row in the comment header layout, bound like every DividerViewHolder.
 */
public class SectionHeaderViewHolder extends DividerViewHolder {
    public SectionHeaderViewHolder(ViewGroup parent) {
        super(parent, R.layout.comment_view_divider);
    }
}
