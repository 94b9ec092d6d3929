/*
 * Inflates the theme channel header layout into this night-mode-aware linear layout and keeps its
 * avatar, author name, channel name and header group as public fields. Every constructor calls
 * initView, so the four references are set before any bind call. bindOwnerInfo fills the avatar
 * and nickname from the response's owner info, setChannel fills the channel name, and setRatio
 * fades the whole header group.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.image.YdRoundedImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;

public class ThemeChannelHearInfoContainer extends YdLinearLayout {

    /**
     * These fields stay null if the inflated layout lacks the matching id, which is why
     * bindOwnerInfo and setRatio check them before use.
     */
    public YdRoundedImageView profileImage;
    public TextView authorName;
    public TextView channelName;
    public ViewGroup headerInfo;

   public ThemeChannelHearInfoContainer(Context context) {
        super(context);
        initView(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ThemeChannelHearInfoContainer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * Inflating with getContext() attaches the layout as children of this view, and the
     * findViewById lookups must come after it or they find nothing.
     */
    public final void initView(Context context) {
        inflate(getContext(), R.layout.theme_channel_header_info, this);
        profileImage = (YdRoundedImageView) findViewById(R.id.author_profile);
        authorName = (TextView) findViewById(R.id.author_name);
        channelName = (TextView) findViewById(R.id.channel_name);
        headerInfo = (ViewGroup) findViewById(R.id.header_info);
    }

    /**
     * A null channelInfo or owner info leaves the views untouched. An empty profile URL or
     * nickname also skips its view rather than clearing it, so rebinding with partial data keeps
     * the previous avatar or name.
     */
    public void bindOwnerInfo(FetchNewsListResponse.ChannelInfo channelInfo) {
        if (channelInfo == null) {
            return;
        }

        FetchNewsListResponse.ThemeOwnerInfo ownerInfo = channelInfo.getChannelOwnerInfo();
        if (ownerInfo != null) {
            // set profile
            if (!TextUtils.isEmpty(ownerInfo.getProfileUrl()) && profileImage != null) {
                profileImage.setImageUrl(ownerInfo.getProfileUrl(), 4, false, true);
            }

            if (!TextUtils.isEmpty(ownerInfo.getNickname()) && authorName != null) {
                authorName.setText(ownerInfo.getNickname());
            }
        }
    }

    /**
     * Unlike bindOwnerInfo, neither channel nor channelName is null-checked here, so callers must
     * pass a non-null channel after inflation. An empty name keeps the old text.
     */
    public void setChannel(Channel channel) {
        if (TextUtils.isEmpty(channel.name)) {
            return;
        }
        channelName.setText(channel.name);
    }

    /**
     * Sets the alpha of the header info.
     */
    public void setRatio(float ratio) {
        // The ratio is passed through as alpha: 0 hides the group, 1 shows it opaque, and 0.5
        // leaves it half transparent.
        if (headerInfo != null) {
            headerInfo.setAlpha(ratio);
        }
    }
}
