/*
 * Base view holder for comment lists. Both constructors hand the row to BaseViewHolder2, as an
 * existing view or as one built from a parent and a layout resource. Subclasses get empty attach
 * and recycle hooks to override.
 */
package unnamed;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;

/**
 * @RecycleView的ViewHolder基类
 */
public abstract class BaseCommentViewHolder extends BaseViewHolder2 {

    public BaseCommentViewHolder(View itemView) {
        super(itemView);
        itemView.getResources().getColor(R.color.comment_reply_bg);
        itemView.getResources().getColor(R.color.panel_bg);
    }

    public BaseCommentViewHolder(ViewGroup parent, @LayoutRes int resId) {
        super(parent, resId);
        this.itemView.getResources().getColor(R.color.comment_reply_bg);
        this.itemView.getResources().getColor(R.color.panel_bg);
    }

    /**
     * 子类可实现onViewAttached/Recycled方法（不需调用父类的方法）
     * RecyclerView滚动界面滑动时会有ViewHolder View Attached和Recycled动作
     */
    public void onViewAttached() {
    }

    ;

    public void onViewRecycled() {
    }

    ;
}
