/*
 * View holder that inflates the gone-comment layout, and whose bind leaves that layout untouched.
 */
package unnamed;

import android.view.ViewGroup;

import com.oppo.news.R;

public class GoneCommentViewHolder extends TitleIconViewHolder {
    public GoneCommentViewHolder(ViewGroup parent) {
        super(parent, R.layout.comment_layout_gone);
    }

    @Override
    public void bind(CompositeKey2 item) {
    }
}
