/*
 * Abstract view holder for message rows that shows a time, an avatar and a nickname from a
 * BaseMessage and reports taps to an ItemActionListener by adapter position. Views are looked up
 * and their click listeners attached once in the constructor, and bindData then only refreshes
 * their content for each message. Avatar and name taps both call onUserClicked, and a tap on the
 * row itself calls onMenuClicked. onDeleteClicked is not called here.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.message.BaseMessage;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdTextView;

public abstract class MessageViewHolder<T extends BaseMessage> extends BaseCardViewHolder3<MessageViewHolder.ItemActionListener, T> {
    public YdTextView timeView;
    public YdRoundedImageView avatarView;
    public YdTextView nameView;

    public interface ItemActionListener {
        void onUserClicked(int position);
        void onDeleteClicked(int position);
        void onMenuClicked(int position);
    }

    public MessageViewHolder(ItemActionListener actionListener, int layoutId, @NonNull ViewGroup parent) {
        super(actionListener, layoutId, parent);
        initViews();
    }

    public void bindAvatarAndName() {
        // TextUtils.isEmpty treats null as empty, so a missing profile or nickname hides its view
        // instead of showing it blank.
        if (!TextUtils.isEmpty((data).profile)) {
            avatarView.setVisibility(View.VISIBLE);
            avatarView.setImageUrl(data.profile, 8, true, true);
        } else {
            avatarView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty((data).nickName)) {
            nameView.setVisibility(View.VISIBLE);
            nameView.setText(data.nickName);
        } else {
            nameView.setVisibility(View.GONE);
        }
    }

    public final void initViews() {
        timeView = (YdTextView) findView(R.id.time);
        avatarView = (YdRoundedImageView) findView(R.id.icon);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each listener tolerates a missing host and reads the position at click time, so
                // a row that has moved reports its current index.
                if (host != null) {
                    host.onUserClicked(getAdapterPosition());
                }
            }
        });
        nameView = (YdTextView) findView(R.id.name);
        nameView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onUserClicked(getAdapterPosition());
                }
            }
        });
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (host != null) {
                    host.onMenuClicked(getAdapterPosition());
                }
            }
        });
    }

    @Override
    public void bindData(T messageCard) {
        // A null message returns before any view is touched, so the row keeps whatever it showed
        // before.
        if (messageCard == null) {
            return;
        }
        super.bindData(messageCard);
        timeView.setText(DateUtils.formatTime((messageCard).date, rootView.getContext(), UserDataStore.getInstance().lastDiffTime));
        bindAvatarAndName();
    }
}
