package unnamed;

import android.view.View;
import android.widget.ProgressBar;

import com.oppo.news.R;

/**
 * Footer row of the reply list on the comment detail page (CommentRepliesAdapter, layout
 * comment_detail_item_more_layout). It shows a "more replies" entry while more replies can be
 * loaded; a tap swaps the entry for a progress bar and asks for the next page through the
 * page's CommentLikePresenter, whose CommentCallback (CommentDetailFragment2) loads the replies
 * that follow and then puts the entry back (it reaches moreView and progressBar through the
 * adapter).
 */
public class CommentMoreViewHolder extends BaseViewHolder2 {

    public final View moreView;
    public final ProgressBar progressBar;
    public final CommentItemActions model;
    public final CommentLikePresenter presenter;

    public CommentMoreViewHolder(View itemView, CommentLikePresenter presenter) {
        super(itemView);
        this.presenter = presenter;
        model = CommentItemActions.create(itemView, presenter);
        moreView = itemView.findViewById(R.id.load_more);
        progressBar = itemView.findViewById(R.id.progressBar);
        moreView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreView.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);
                CommentMoreViewHolder.this.presenter.onCommentClosed();
            }
        });
    }

    /** The comment/card/doc id this footer belongs to, as the other comment rows hold them. */
    public CommentItemActions getCommentModel() {
        return model;
    }

    /**
     * Shows the "more" entry only while more replies can be loaded; otherwise the footer shows
     * neither the entry nor the progress bar.
     */
    public void setLoadMoreEnabled(boolean enabled) {
        moreView.setVisibility(enabled ? View.VISIBLE : View.GONE);
        if (!enabled) {
            progressBar.setVisibility(View.GONE);
        }
    }
}
