/*
 * Holds the footer row of a comment list, which shows one of two states picked by mode. In mode 1,
 * it shows a "more comments" text that loads more when tapped. In any other mode, it shows a
 * spinner and starts loading comments as soon as it is bound.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;

public class LoadingCommentViewHolder extends RecyclerView.ViewHolder {

    public final ProgressBar progressBar;
    public final TextView messageText;

    public LoadingCommentViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.comment_view_comment_loading, parent, false));
        progressBar = itemView.findViewById(R.id.progressBar);
        messageText = itemView.findViewById(R.id.messageTxt);
    }

    public void bind(final CommentActions actions, int mode) {
        if (mode == 1) {
            // The expose tag records which footer state was shown, "check_more" or
            // "loading_comment", for this recycled row.
            itemView.setTag(R.id.expose_tag, "check_more");
            messageText.setText(itemView.getResources().getString(R.string.more_comments));
            progressBar.setVisibility(View.GONE);
            messageText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    actions.loadMoreComments(false);
                }
            });
        } else {
            itemView.setTag(R.id.expose_tag, "loading_comment");
            messageText.setText(itemView.getResources().getString(R.string.comment_loading));
            progressBar.setVisibility(View.VISIBLE);
            // Binding alone starts the load, so each rebind in this state calls loadComments
            // again.
            actions.loadComments(false);
            // Clearing the listener stops a recycled holder from keeping the tap action it had in
            // mode 1.
            messageText.setOnClickListener(null);
        }
    }
}
