/*
 * Holds the "more video" row. A click logs an event with three fixed codes and then asks the
 * attached CommentListAdapter to load related content. setItem must be called before any click,
 * since onClick uses item directly.
 */
package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;

public class MoreVideoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CommentListAdapter item;
    public View moreVideoView;

    public MoreVideoViewHolder(View view) {
        super(view);
        this.moreVideoView = view.findViewById(R.id.more_video);
        this.moreVideoView.setOnClickListener(this);
    }

    public void setItem(CommentListAdapter commentListAdapter) {
        this.item = commentListAdapter;
    }

    @Override
    public void onClick(View view) {
        LogReporter.logIntTriple(209, 34, 103);
        this.item.loadRelatedPresenter();
    }
}
