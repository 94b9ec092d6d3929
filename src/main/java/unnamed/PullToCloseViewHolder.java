package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * The "pull up to close" row at the end of the article page's list (CommentListAdapter view type
 * 65). CommentListAdapter.showBackPullAnimation grows its container (R.id.test) and puts the pull
 * arrow on its hint (R.id.page_close); bind puts a recycled row back to its start state.
 */
public class PullToCloseViewHolder extends RecyclerView.ViewHolder {
    public PullToCloseViewHolder(View itemView) {
        super(itemView);
    }

    public void bind() {
        View hint = itemView.findViewById(R.id.page_close);
        if (hint instanceof TextView) {
            ((TextView) hint).setCompoundDrawables(null, null, null, null);
        }
        View container = itemView.findViewById(R.id.test);
        if (container != null && container.getLayoutParams() != null) {
            ViewGroup.LayoutParams params = container.getLayoutParams();
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            container.setLayoutParams(params);
        }
    }

    /** The row's view, in which the close hint and its container are found. */
    public View getContentView() {
        return itemView;
    }
}
