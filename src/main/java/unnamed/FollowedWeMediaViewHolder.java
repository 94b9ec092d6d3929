package unnamed;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.WeMediaCard;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * One row of the "my followed" list (FollowedItemListAdapter, layout followed_yidianhao_item_new):
 * a followed we-media channel with avatar, name, description and a follow button. A tap on the row
 * opens the channel, a tap on the button hands the card to the listener; the button then follows
 * the FollowStateEvents that the presenter posts for that channel (the holder is on the bus from
 * its creation until the adapter recycles it).
 */
public class FollowedWeMediaViewHolder extends RecyclerView.ViewHolder {

    /**
     * The adapter's side of the row. followWeMedia is the press on a followed row's button (the
     * adapter removes the channel), unfollowWeMedia the press on a row that is no longer followed
     * (the adapter books it again).
     */
    public interface WeMediaActionListener {
        void followWeMedia(Card card);

        void unfollowWeMedia(Card card);

        void onWeMediaClicked(Card card, int position);
    }

    public final WeMediaActionListener listener;
    public final YdNetworkImageView avatarImage;
    public final YdNetworkImageView verifiedIcon;
    public final TextView nameView;
    public final TextView descriptionView;
    public final YdProgressButton followButton;
    public Card card;
    public Channel channel;
    public int position;

    public FollowedWeMediaViewHolder(View itemView, WeMediaActionListener actionListener) {
        super(itemView);
        this.listener = actionListener;
        avatarImage = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_image);
        verifiedIcon = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
        nameView = (TextView) itemView.findViewById(R.id.wemedia_name);
        descriptionView = (TextView) itemView.findViewById(R.id.wemedia_description);
        followButton = (YdProgressButton) itemView.findViewById(R.id.item_recommended_wemedia_follow_button);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && card != null) {
                    listener.onWeMediaClicked(card, position);
                }
            }
        });
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View view) {
                if (listener != null && card != null) {
                    listener.followWeMedia(card);
                }
            }

            @Override
            public void onClickInUnSelectedState(View view) {
                if (listener != null && card != null) {
                    listener.unfollowWeMedia(card);
                }
            }
        });
        // The holder registers itself; the adapter unregisters it when it is recycled.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Binds a card at its index in the card list (position counts cards, not header rows). Every
     * row of this list is followed, so the button starts selected.
     */
    public void bind(Card card, int position) {
        this.card = card;
        this.position = position;
        channel = card instanceof WeMediaCard ? ((WeMediaCard) card).mChannel : null;
        if (channel == null) {
            return;
        }
        nameView.setText(channel.name);
        descriptionView.setText(!TextUtils.isEmpty(channel.authentication) ? channel.authentication : channel.summary);
        if (!TextUtils.isEmpty(channel.image)) {
            avatarImage.setImageUrl(channel.image, 8, true, true);
        } else {
            avatarImage.setDefaultImageResId(R.drawable.card_icon_placeholder);
        }
        verifiedIcon.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(channel.wemediaVPlus));
        followButton.setEnabled(true);
        followButton.setSelected(true);
        followButton.showContent();
    }

    /**
     * Follow-state changes of the bound channel: loading shows progress, the end state sets the
     * button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent event) {
        if (channel == null || !(TextUtils.equals(channel.fromId, event.key) || TextUtils.equals(channel.id, event.key))) {
            return;
        }
        if (event.loading) {
            followButton.setEnabled(false);
            followButton.showProgress();
        } else {
            followButton.setEnabled(true);
            followButton.setSelected(event.followed);
            followButton.showContent();
        }
    }
}
