package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.FeedbackMessage;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.image.YdNetworkImageView;

/**
 * The conversation of the feedback screen (FeedbackMessageActivity) over the stored feedback
 * messages (FeedbackMessageDao's cursor, oldest first): the user's own messages on one side, the
 * replies on the other, each with the sender's avatar, the date, the text and an optional image.
 * A tap on an image goes to the image listener; refresh reloads the rows from the table and
 * release closes the cursor.
 */
public class FeedbackMessageAdapter extends CursorAdapter {

    /** Told when a message image is tapped, with the image view showing it. */
    public interface OnImageClickListener {
        void onImageClick(ImageView image);
    }

    public static final int TYPE_REPLY = 0;
    public static final int TYPE_MINE = 1;

    public OnImageClickListener imageClickListener;

    public FeedbackMessageAdapter(Context context, Cursor cursor) {
        super(context, cursor, 0);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.imageClickListener = listener;
    }

    /** Reads the table again (after new messages were saved). */
    public void refresh() {
        changeCursor(FeedbackMessageDao.queryCursor());
    }

    /** Closes the cursor when the screen goes away. */
    public void release() {
        changeCursor(null);
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        Cursor cursor = (Cursor) getItem(position);
        return isMine(FeedbackMessageDao.readMessage(cursor)) ? TYPE_MINE : TYPE_REPLY;
    }

    /** A message is the user's own when it carries the current account's user id. */
    public static boolean isMine(FeedbackMessage message) {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return message != null && account != null
                && TextUtils.equals(message.mUserId, String.valueOf(account.userId));
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        boolean mine = isMine(FeedbackMessageDao.readMessage(cursor));
        return LayoutInflater.from(context).inflate(
                mine ? R.layout.feedback_message_item_mine : R.layout.feedback_message_item_reply, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        FeedbackMessage message = FeedbackMessageDao.readMessage(cursor);
        if (message == null) {
            return;
        }
        YdNetworkImageView avatar = view.findViewById(R.id.feedback_message_profile);
        if (avatar != null && !TextUtils.isEmpty(message.mProfile)) {
            avatar.setImageUrl(message.mProfile, 8, true, true);
        }
        TextView dateView = view.findViewById(R.id.feedback_message_date);
        if (dateView != null) {
            dateView.setText(message.mDate);
        }
        TextView textView = view.findViewById(R.id.feedback_message_text);
        if (textView != null) {
            textView.setText(message.mText);
            textView.setVisibility(TextUtils.isEmpty(message.mText) ? View.GONE : View.VISIBLE);
        }
        final YdNetworkImageView imageView = view.findViewById(R.id.feedback_message_image);
        if (imageView != null) {
            if (TextUtils.isEmpty(message.mImage)) {
                imageView.setVisibility(View.GONE);
                imageView.setOnClickListener(null);
            } else {
                imageView.setVisibility(View.VISIBLE);
                imageView.setImageUrl(message.mImage, 4, true);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (imageClickListener != null) {
                            imageClickListener.onImageClick(imageView);
                        }
                    }
                });
            }
        }
    }
}
