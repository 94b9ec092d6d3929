package unnamed;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Row of the article-recommendation card in the comment list (view type 69, layout
 * news_content_article_recommend_card). The list only creates it: no row of that type is ever
 * added, so there is nothing to bind; it keeps the hosting activity it was created for.
 */
public class ArticleRecommendViewHolder extends RecyclerView.ViewHolder {
    public final Activity activity;

    public ArticleRecommendViewHolder(View itemView, Activity activity) {
        super(itemView);
        this.activity = activity;
    }
}
