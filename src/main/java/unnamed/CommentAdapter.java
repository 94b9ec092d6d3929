/*
 * Binds a list of comments to RecyclerView rows. Each row inflates one comment layout and fills in
 * the name, relative time, text and a circular avatar. setComments swaps in the whole list by
 * reference and redraws every row.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.Comment;

import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentItemViewHolder> {

    public List<Comment> comments;

    public final LayoutInflater inflater;
    public final Context context;

    public CommentAdapter(final Context context) {
        super();
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Null is allowed here; getItemCount then reports zero rows.
     */
    public void setComments(List<Comment> comments) {
        this.comments = comments;
        notifyDataSetChanged();
    }

    @Override
    public CommentItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.item_album_detail_comment, parent, false);
        return new CommentItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(CommentItemViewHolder holder, int position) {
        Comment comment = this.comments.get(position);
        // The action pad is hidden on every row of this adapter.
        holder.actionPad.setVisibility(View.GONE);
        // A non-empty media account name takes precedence over the nickname.
        String name = TextUtils.isEmpty(comment.mediaAccoutName) ? comment.nickname : comment.mediaAccoutName;
        if (!TextUtils.isEmpty(name)) {
            // Long names are shortened by TextLengthUtils against a limit of 20.
            name = TextLengthUtils.truncateToWidth(name, 20, true);
            holder.nameText.setText(name);
        } else {
            // Text is set in both branches, so a recycled row never keeps the previous comment's
            // name.
            holder.nameText.setText(" ");
        }

        // The time is formatted relative to the lastDiffTime held by UserDataStore.
        holder.timeText.setText(DateUtils.formatTime(comment.date, this.context, UserDataStore.getInstance()
                .lastDiffTime));
        holder.commentText.setText(comment.comment);
        holder.icon.setImageUrl(comment.profileIcon, 4, true);
        holder.icon.setCircular(true);
    }

    @Override
    public int getItemCount() {
        return comments == null ? 0 : comments.size();
    }
}
