/*
 * View holder for a row that either offers to load more history or says there is none. bindData
 * picks the label from the Boolean and, only when more history exists, makes the whole row call
 * the host's onMoreClick.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;

public class LoadHistoryHolder extends BaseCardViewHolder3<LoadHistoryHolder.LoadMoreListener, Boolean> {

    public TextView moreHint;
    public boolean inited;

    public LoadHistoryHolder(LoadMoreListener host, @NonNull ViewGroup parent) {
        super(host, R.layout.message_center_load_history_item, parent);
        initViews();
    }

    public final void initViews() {
        // The constructor already calls this once; the flag makes any later call skip the view
        // lookup.
        if (inited) {
            return;
        }
        inited = true;

        moreHint = (TextView) findView(R.id.more_hint);
    }

    @Override
    public void bindData(Boolean isHasHistory) {
        super.bindData(isHasHistory);

        // A null Boolean fails here on unboxing, so callers must pass true or false.
        moreHint.setText((isHasHistory) ?
                itemView.getResources().getString(R.string.message_load_history) :
                itemView.getResources().getString(R.string.message_no_more_history));
        if (isHasHistory) {
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null host a click does nothing.
                    if(host != null){
                        host.onMoreClick();
                    }
                }
            });
        } else {
            // Clearing the listener keeps a row rebound with false from still reacting to a click
            // handler set by an earlier true bind.
            itemView.setOnClickListener(null);
        }

    }

    public interface LoadMoreListener {
        void onMoreClick();
    }
}
