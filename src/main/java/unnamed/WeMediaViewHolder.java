/*
 * View holder for a channel row with a focus toggle: bind fills name, avatar, verification icon
 * and summary from a Channel, records position and focus state, and sets the toggle icon. A tap on
 * the row does not change the state itself. It passes the opposite of the current focus, the bound
 * position and getAdapterPosition() to the ScrollStateListener, so the icon changes only when
 * setFocused is called again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.BaseRecyclerFragment.BaseRecyclerAdapter.ScrollStateListener;

public class WeMediaViewHolder extends BaseViewHolder6<Channel> {
    public final YdNetworkImageView avatarImage;
    public final YdNetworkImageView verifiedIcon;//大v的图片
    public final YdTextView nameView;
    public final TextView descriptionView;
    public final ImageView selectedIcon;
    public final ScrollStateListener clickListener;

    /**
     * Current toggle state shown by selectedIcon; it changes only through setFocused, which bind
     * also calls.
     */
    public boolean focused;
    /**
     * Position given to bind, which can differ from getAdapterPosition() once the adapter has
     * shifted items; the listener receives both.
     */
    public int position;

    public WeMediaViewHolder(final View itemView, final ScrollStateListener clickListener) {
        super(itemView);
        this.avatarImage = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_image);
        this.verifiedIcon = (YdNetworkImageView) itemView.findViewById(R.id.wemedia_v_icon);
        this.nameView = (YdTextView) itemView.findViewById(R.id.wemedia_name);
        this.descriptionView = (TextView) itemView.findViewById(R.id.wemedia_description);
        this.selectedIcon = (ImageView) itemView.findViewById(R.id.wemedia_selected);
        this.clickListener = clickListener;

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a null listener, taps on the row do nothing.
                if (clickListener != null) {
                    clickListener.onStateChanged(!focused, position, getAdapterPosition());
                }
            }
        });
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
        selectedIcon.setBackgroundResource(this.focused ? R.drawable.wemedia_focus_icon
                : R.drawable.wemedia_un_focus_icon);
    }

    public void bind(Channel channel, boolean isFocused, int position) {
        this.nameView.setText(channel.name);
        // Stores the channel id as the row's tag, so code that holds only the view can read it.
        itemView.setTag(channel.id);
        this.avatarImage.setRoundedEnabled(true).setFallbackUrl2(channel.image).setCornerRadius(8).setFadeInEnabled(true).build();
        this.verifiedIcon.setImageResource(ProfileIconUtils.getRoundBigVerifyIcon(channel.wemediaVPlus));
        this.descriptionView.setText(channel.summary);
        this.position = position;
        // setFocused runs last so the icon matches isFocused for the newly bound channel.
        setFocused(isFocused);
    }
}
