package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.message.FansMessage;
import com.wellatro.news.data.message.NestedNotificationMessage;

/**
 * Message row for the users who followed the reader (type 90): the first follower's avatar and
 * name, "follow you", and the count of the others; a tap on that count hands the row on as
 * onDeleteClicked, which opens the whole list (NestedUserActivity).
 */
public class NestedFansViewHolder extends MessageViewHolder<NestedNotificationMessage> {

    public TextView msgText;
    public TextView morePeopleText;

    public NestedFansViewHolder(MessageViewHolder.ItemActionListener listener, @NonNull ViewGroup parent) {
        super(listener, R.layout.message_center_nested_msg_item, parent);
        msgText = rootView.findViewById(R.id.msg);
        morePeopleText = rootView.findViewById(R.id.more_people);
        // A follow has no content, so the content image and its play icon stay hidden.
        rootView.findViewById(R.id.content_img).setVisibility(View.GONE);
        rootView.findViewById(R.id.play_icon).setVisibility(View.GONE);
        morePeopleText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onDeleteClicked(getAdapterPosition());
                }
            }
        });
    }

    /** Avatar and name are the first follower's; an empty list hides both. */
    @Override
    public void bindAvatarAndName() {
        FansMessage first = data.info == null || data.info.isEmpty() ? null : data.info.get(0);
        if (first != null && !TextUtils.isEmpty(first.profile)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(first.profile, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        if (first != null && !TextUtils.isEmpty(first.nickName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(first.nickName);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    @Override
    public void bindData(NestedNotificationMessage item) {
        super.bindData(item);
        msgText.setText(R.string.follow_you);
        // Counts the followers beyond the first, as the nested favorite rows do.
        int others = data.info == null ? 0 : Math.max(0, data.info.size() - 1);
        morePeopleText.setText(rootView.getResources().getString(R.string.message_center_more_people, others));
    }
}
