/*
 * Inflates the write-comment row of a comic detail list and forwards taps to
 * CommentController.openCommentInputDefault: true when the emoji icon is tapped, false for a tap
 * anywhere else on the row.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

public class CommentWriteViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentController commentListener;

    public CommentWriteViewHolder(ViewGroup parent, CommentController commentListener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comic_detail_write_comment_layout, parent, false));
        this.commentListener = commentListener;
        itemView.setOnClickListener(this);

        View viewEmojiIcon = itemView.findViewById(R.id.comment_write_emoji_icon);
        // The icon shares the row's listener; onClick tells the two apart by view id.
        viewEmojiIcon.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.comment_write_emoji_icon) {
            commentListener.openCommentInputDefault(true);
        } else {
            commentListener.openCommentInputDefault(false);
        }
    }
}
