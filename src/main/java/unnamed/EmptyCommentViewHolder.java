/*
 * Shows a placeholder row in a comment list that has no comments: a fixed image and a text that,
 * when tapped, asks the CommentController to open comment input.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * 空评论占位
 */
public class EmptyCommentViewHolder extends BaseCommentViewHolder {
    public ImageView emptyImage;
    public TextView emptyText;

    public EmptyCommentViewHolder(ViewGroup parent, final CommentController controller) {
        super(parent, R.layout.comment_view_empty_item);
        // Tags the row with "emptycomment" under expose_tag, so code that reads this tag can tell
        // the placeholder apart from real comments.
        this.itemView.setTag(R.id.expose_tag, "emptycomment");
        emptyText = (TextView) this.itemView.findViewById(R.id.txtEmpty);
        emptyText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The controller may be null; then taps on the text do nothing.
                if (controller != null) {
                    controller.openCommentInputDefault(false);
                }
            }
        });
        emptyImage = (ImageView) this.itemView.findViewById(R.id.imgView);
        this.emptyImage.setImageResource(R.drawable.empty_comment);
    }
}
