/*
 * Recycler view holder for an empty or error state: it inflates comment_view_error, shows a
 * message and image, toggles a refresh label, and lets a tap on the empty tip ask the
 * CommentActions callback to reload.
 */
package unnamed;

import android.support.annotation.DrawableRes;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;

public class EmptyViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public CommentActions callback;
    /**
     * These lookups run as field initializers after the super constructor has set itemView, so the
     * inflated layout is already there.
     */
    public ImageView image = (ImageView) itemView.findViewById(R.id.imgEmpty);
    public TextView text = (TextView) itemView.findViewById(R.id.txtEmpty);
    public TextView refreshButton = (TextView) itemView.findViewById(R.id.refresh);

    public EmptyViewHolder(ViewGroup parent) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_view_error, parent, false));
    }

    /**
     * With clickable false the listener is cleared, so taps do nothing. onClick relies on bind
     * having stored a non-null callback.
     */
    public void bind(CommentActions callback, boolean clickable) {
        this.callback = callback;
        View emptyTip = itemView.findViewById(R.id.emptyTip);
        if (clickable) {
            emptyTip.setOnClickListener(this);
        } else {
            emptyTip.setOnClickListener(null);
        }
    }

    public void setRefreshVisible(boolean visible) {
        refreshButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // Always reloads with false.
        callback.reload(false);
    }

    public void setMessage(CharSequence text) {
        this.text.setText(text);
    }

    public void setImageRes(@DrawableRes int errorImage) {
        image.setImageDrawable(ResourceUtil.getDrawable(errorImage));
    }
}
