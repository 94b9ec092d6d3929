package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * The comment list's empty-state row (comments not available, not allowed, closed): an icon and a
 * message. Where the state is retryable (bind with true) and the action is not hidden, tapping the
 * message asks the adapter to load the comments again.
 */
public class EmptyStateViewHolder extends RecyclerView.ViewHolder {

    public final ImageView iconView;
    public final TextView messageView;
    public boolean actionVisible = true;

    public EmptyStateViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_view_empty_item, parent, false));
        iconView = (ImageView) itemView.findViewById(R.id.imgView);
        messageView = (TextView) itemView.findViewById(R.id.txtEmpty);
        iconView.setImageResource(R.drawable.empty_comment);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    public void setIcon(int resId) {
        iconView.setImageResource(resId);
    }

    public void setActionVisible(boolean visible) {
        actionVisible = visible;
    }

    public void bind(final CommentListAdapter adapter, boolean retryable) {
        if (retryable && actionVisible) {
            messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    adapter.loadMoreComments();
                }
            });
        } else {
            messageView.setOnClickListener(null);
            messageView.setClickable(false);
        }
    }
}
