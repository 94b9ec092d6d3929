/*
 * Shows a new-follower message in the shared message item layout. It hides the play icon and
 * content image once, when the holder is built, and sets the same fixed text on every bind.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.FansMessage;
import com.wellatro.nightmode.widget.YdTextView;

public class FansMessageViewHolder extends MessageViewHolder<FansMessage> {

    public YdTextView msgText;

    public FansMessageViewHolder(MessageViewHolder.ItemActionListener listener,
                                 @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_hudong_msg_item, parent);
        msgText = (YdTextView) findViewById(R.id.msg);
        findViewById(R.id.play_icon).setVisibility(View.GONE);
        findViewById(R.id.content_img).setVisibility(View.GONE);
    }

    @Override
    public void bindData(FansMessage message) {
        super.bindData(message);
        // Set after super.bindData, so this fixed string is the last text written to the message
        // view here.
        msgText.setText(R.string.follow_you);
    }
}
