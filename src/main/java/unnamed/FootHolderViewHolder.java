package unnamed;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

/**
 * The footer row at the end of a non-empty comment list (view type 999 of CommentListAdapter and
 * CommentAdapter2): tapping it opens the comment input of the list's comment controller, as the
 * empty-comment row does.
 */
public class FootHolderViewHolder extends BaseCommentViewHolder {
    public FootHolderViewHolder(ViewGroup parent, @LayoutRes int layoutRes, final CommentController controller) {
        super(parent, layoutRes);
        itemView.setTag(R.id.expose_tag, "comment_footer");
        View footer = itemView.findViewById(R.id.footer);
        View target = footer != null ? footer : itemView;
        // With a null controller a tap does nothing.
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controller != null) {
                    controller.openCommentInputDefault(false);
                }
            }
        });
    }
}
