/*
 * List footer view holder that shows a spinner with a loading message while loading, and hides the
 * spinner with a finished message otherwise.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;

public class LoadingFooterHolder extends BaseCardViewHolder3<Void, Boolean> {
    public final ProgressBar progressBar;
    public final TextView messageView;

    public LoadingFooterHolder(ViewGroup parent) {
        super(null, R.layout.profile_feed_item_loading, parent);
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        messageView = (TextView) rootView.findViewById(R.id.messageTxt);
    }

    @Override
    public void bindData(Boolean isLoading) {
        super.bindData(isLoading);
        // isLoading must not be null, since it is unboxed here.
        if (isLoading) {
            progressBar.setVisibility(View.VISIBLE);
            messageView.setText(rootView.getResources().getString(R.string.loading_yd));
        } else {
            progressBar.setVisibility(View.GONE);
            messageView.setText(rootView.getResources().getString(R.string.list_load_finished));
        }
    }
}
