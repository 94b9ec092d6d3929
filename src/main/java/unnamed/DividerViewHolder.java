package unnamed;

import android.support.annotation.LayoutRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

/**
 * Section header row of the article page's comment list (CommentListAdapter view types 17 and
 * 18): the section's title ("hot comments", "all comments", ...), its count beside it when there
 * is one, and the row's top margin, all from the ItemViewModel.
 */
public class DividerViewHolder extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final TextView countView;

    public DividerViewHolder(ViewGroup parent, @LayoutRes int layoutRes) {
        super(LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false));
        titleView = itemView.findViewById(R.id.title);
        countView = itemView.findViewById(R.id.count);
    }

    public void bind(ItemViewModel model) {
        if (model == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(model.getTitle());
        }
        if (countView != null) {
            // A count of 0 (the headers start with it) shows no number.
            countView.setVisibility(model.count > 0 ? View.VISIBLE : View.GONE);
            countView.setText(String.valueOf(model.count));
        }
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).topMargin = model.topMargin;
            itemView.setLayoutParams(params);
        }
    }
}
