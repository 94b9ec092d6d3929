package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Base of the article page's template rows (template_3001/3002/3003 in CommentListAdapter).
 * CommentListAdapter hands a row over with bind(item, docId, impId, index, extra, fromPush); the
 * row keeps those values and then draws itself in {@link #bind()}. Each holder owns a
 * TemplatePresenter on its own context, which the rows' bottom bars (TemplateViewHolder2) report
 * clicks and feedback to.
 */
public abstract class BaseCardViewHolder extends RecyclerView.ViewHolder {
    /** The row being shown; its data is the template card. */
    public CardItem item;
    /** Id and impression id of the article the list belongs to. */
    public String docId;
    public String impId;
    public int index;
    public int extra;
    public boolean fromPush;
    /** Screen density, for sizes given in dp. */
    public final float density;
    public final TemplatePresenter callbackHolder;

    public BaseCardViewHolder(View itemView) {
        super(itemView);
        this.density = itemView.getResources().getDisplayMetrics().density;
        this.callbackHolder = new TemplatePresenter(null, itemView.getContext(), null, null);
    }

    public void bind(CardItem item, String docId, String impId, int index, int extra, boolean fromPush) {
        this.item = item;
        this.docId = docId;
        this.impId = impId;
        this.index = index;
        this.extra = extra;
        this.fromPush = fromPush;
        bind();
    }

    /** Draws the row kept in {@link #item}. */
    public abstract void bind();
}
