/*
 * Shows one recommended media channel with its icon, verification badge, name, description and
 * follow button, resolving the channel for each bound item through WeMediaItemListener. Taps on
 * the profile mask, the button mask and the follow button become listener callbacks. Follow state
 * arrives as EventBus events matched against the bound channel's id or fromId. The holder
 * registers itself on the default EventBus when constructed, so its owner must call
 * unregisterEventBus to release it.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.button.YdProgressButton;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.image.YdRoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WeMediaViewHolder2 extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final YdRoundedImageView iconView;
    public final YdNetworkImageView vIconView;
    public final TextView nameView;
    public final TextView descView;
    public final YdProgressButton followButton;
    public Channel channel;
    /**
     * Every listener call is null-checked, so with a null listener the row has no actions and bind
     * returns before filling any view.
     */
    public WeMediaItemListener listener;
    public Object item;
    public Context context;
    /**
     * Decides whether onClick sends follow or unfollow for mask and button clicks; it is updated
     * only by FollowStateEvent results that are not loading.
     */
    public boolean followed;

    public WeMediaItemListener getListener() {
        return listener;
    }

    public WeMediaViewHolder2(ViewGroup parent, final WeMediaItemListener listener) {
        super(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommended_wemedia, parent, false));
        this.context = parent.getContext();
        this.listener = listener;

        this.iconView = (YdRoundedImageView) this.itemView.findViewById(R.id.wemedia_icon);
        this.vIconView = (YdNetworkImageView) this.itemView.findViewById(R.id.wemedia_v_icon);
        this.nameView = (TextView) this.itemView.findViewById(R.id.wemedia_name);
        this.descView = (TextView) itemView.findViewById(R.id.item_recommended_wemedia_desc_text_view);
        this.followButton =  (YdProgressButton) itemView.findViewById(R.id.item_recommended_wemedia_follow_button);
        itemView.findViewById(R.id.profile_mask).setOnClickListener(this);
        itemView.findViewById(R.id.button_mask).setOnClickListener(this);

        // The progress button uses its own selected state, sending unfollow when selected and
        // follow when not, independent of the followed field.
        followButton.setOnButtonClickListener(new YdProgressButton.OnButtonClickListener() {
            @Override
            public void onClickInSelectedState(View v) {
                if (listener != null) {
                    listener.onUnfollowClick(item);
                }
            }

            @Override
            public void onClickInUnSelectedState(View v) {
                if (listener != null) {
                    listener.onFollowClick(item);
                }
            }
        });
        // Registering here rather than in bind means the holder receives events from creation
        // until unregisterEventBus is called.
        registerEventBus();
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Clears the selection before toggling, so the toggle always starts from the unselected state.
     */
    public final void showFollowedState() {
        followButton.setEnabled(true);
        followButton.setSelected(false);
        followButton.toggle();
    }

    /**
     * Disables the button while a follow request runs, so it does not respond to taps.
     */
    public final void showLoadingState() {
        followButton.setEnabled(false);
        followButton.showProgress();
    }

    public final void showUnfollowedState() {
        followButton.setEnabled(true);
        followButton.setSelected(false);
        followButton.showContent();
    }

    public void unregisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the profile mask, that is the button mask or the follow
        // button, acts as a follow toggle based on the followed field.
        if (v.getId() == R.id.profile_mask) {
            if (listener != null) {
                listener.onProfileClick(context, item);
            }
        } else {
            if(followed) {
                if(listener != null) {
                    listener.onUnfollowClick(item);
                }
            } else {
                if (listener != null) {
                    listener.onFollowClick(item);
                }
            }
        }
    }

    /**
     * A NamedEntry whose key matches the channel id or fromId shows the followed state without
     * changing the followed field.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(NamedEntry namedEntry) {
        // not bound to a channel yet
        if (channel == null) {
            return;
        }
        if (TextUtils.equals(channel.id, namedEntry.getKey()) || TextUtils
                .equals(channel.fromId, namedEntry.getKey())) {
            showFollowedState();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FollowStateEvent followStateEvent) {
        // not bound to a channel yet
        if (channel == null) {
            return;
        }
        if (TextUtils.equals(channel.id, followStateEvent.key) || TextUtils
                .equals(channel.fromId, followStateEvent.key)) {
            // A loading event shows the spinner and leaves followed unchanged; a final state
            // updates both the button and followed.
            if (followStateEvent.loading) {
                showLoadingState();
            } else {
                if (followStateEvent.followed) {
                    showFollowedState();
                } else {
                    showUnfollowedState();
                }
                followed = followStateEvent.followed;
            }
        }
    }

    /**
     * item is stored first, so clicks report it even when no channel is found. In that case bind
     * returns and the views keep the previous row's content.
     */
    public void bind(Object item) {
        this.item = item;

        Channel channel = null;
        if (listener != null) {
            channel = listener.getChannel(item);
        }
        if (channel != null) {
            this.channel = channel;
        } else {
            return;
        }
        
        if (TextUtils.isEmpty(channel.name)) {
            nameView.setText("");
        } else {
            nameView.setText(channel.name);
        }
        iconView.setVisibility(View.VISIBLE);


        if (!TextUtils.isEmpty(channel.image)) {
            iconView.setImageUrl(channel.image, 8, true, true);
        } else {
            iconView.setDefaultImageResId(R.drawable.card_icon_placeholder);
        }

        int vPlus = channel.wemediaVPlus;
        int resId = ProfileIconUtils.getRoundBigVerifyIcon(vPlus);
        vIconView.setImageResource(resId);

        String description = "";
        if (!TextUtils.isEmpty(channel.authentication)) {
            description = channel.authentication;
        } else if (!TextUtils.isEmpty(channel.summary)) {
            description = channel.summary;
        }
        // Authentication text is preferred over the summary, and a newline is appended to
        // whichever is shown.
        descView.setText(description + '\n');

        // Without any id to follow, the button is made INVISIBLE so the row keeps its layout.
        if (TextUtils.isEmpty(this.channel.id) && TextUtils.isEmpty(this.channel.fromId)) {
            followButton.setVisibility(View.INVISIBLE);
        } else {
            followButton.setVisibility(View.VISIBLE);
            this.applyButtonTheme(context.getTheme(), followButton);
            if (listener != null) {
                listener.onFollowButtonShown(item);
            }
        }
        followButton.setOnClickListener(this);
    }

    public final void applyButtonTheme(Resources.Theme theme, YdProgressButton followButton) {
        // A selected button tints its spinner with the theme's subTitle_dark_text color, falling
        // back to a gray chosen by night mode. An unselected button uses white.
        if (followButton.getSelectedState()) {
            TypedArray typedArray = theme.obtainStyledAttributes(new int[]{R.attr.subTitle_dark_text});
            tintProgress(followButton,  typedArray.getColor(0, ContextCompat.getColor(context, NightModePrefs.getInstance().isNightMode() ? R.color.gray_888888 : R.color.gray_919191)));
            typedArray.recycle();
        } else {
            tintProgress(followButton, ContextCompat.getColor(context, R.color.white_ffffff));
        }
    }

    public final void tintProgress(YdProgressButton followButton, @ColorInt int color) {
        Drawable drawable = ((ProgressBar) followButton.findViewById(R.id.progress)).getIndeterminateDrawable();
        // mutate gives this button its own drawable state, so the tint does not spread to other
        // views sharing the drawable.
        drawable.mutate();
        DrawableCompat.setTint(drawable, color);
    }

}
