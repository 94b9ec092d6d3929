/*
 * Row that expands a comment list. bind must run before a click, since the click uses the stored
 * adapter, data and ids. A click removes the adapter's footer and show-more rows, appends the
 * bound CommentList's comments with its has-more flag, then submits a statistics event tagged with
 * the doc and page ids.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;

public class ShowMoreCommentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    public CommentList item;
    public CommentListAdapter presenter;
    public String docId;
    public String pageId;
    public TextView showMoreView;

    public ShowMoreCommentViewHolder(View itemView) {
        super(itemView);
        showMoreView = (TextView) itemView.findViewById(R.id.click_show_more_comment);
        showMoreView.setOnClickListener(this);
    }


    public void bind(CommentList data, CommentListAdapter presenter, String docId, String pageId) {
        this.item = data;
        this.presenter = presenter;
        this.docId = docId;
        this.pageId = pageId;
    }

    @Override
    public void onClick(View v) {
        // Footer and show-more rows are removed before appending, so the appended comments and any
        // new has-more state replace them rather than sitting beside them.
        presenter.removeFooters();
        presenter.removeShowMoreItems();

        presenter.appendComments(item.getComments(), item.getHasMore());
        new StatisticsEvent.EventBuilder(2502)
                .page(34).card(1070)
                .docId(docId)
                .extra("PID", pageId)
                .submit();
    }

}
