package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.oppo.news.R;

/**
 * The fixed "related" title row above the related news of the article page's list
 * (CommentListAdapter view type 40). Its text comes from its layout; the row is tagged so the
 * exposure tracking can tell it apart.
 */
public class RelatedTitleViewHolder extends RecyclerView.ViewHolder {
    public RelatedTitleViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(R.id.expose_tag, "related_title");
    }
}
