/*
 * A text-style channel header showing the channel name, a summary and an update-time row. bind
 * sets the name and shows the time row only when the update time is nonzero. It limits the summary
 * to one line when the time row is shown and to two lines otherwise. Last, it sets the summary
 * from the channel name and picks text colours by theme tag.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.data.Channel;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelHeader;
import unnamed.ChannelInfo4;
import unnamed.DateUtils;
import unnamed.ResourceUtil;

public class SimpleThemeChannelTextHear extends YdLinearLayout implements ChannelHeader {
    public YdTextView channelName;

    public YdTextView summaryView;

    public YdLinearLayout timeLayout;
    public YdTextView updateIllustrate;
    public YdTextView updateTime;

    public SimpleThemeChannelTextHear(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleThemeChannelTextHear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimpleThemeChannelTextHear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void bind(final ChannelInfo4 channel) {
        if (channel == null) {
            return;
        }
        // setChannel reads channel.name directly, so getChannel must not return null here.
        setChannel(channel.getChannel());

        // An update time of 0 means no time row is shown.
        boolean hasTime = channel.getUpdateTime() != 0;
        updateTimeLayout(hasTime);
        if (hasTime) {
            summaryView.setMaxLines(1);
        } else {
            summaryView.setMaxLines(2);
        }

        setSummary(channel.getName());

        applyTextColor(channel);
    }

    private void setChannel(Channel channel) {
        // An empty name leaves whatever text the view already had, from the layout or from a
        // previous bind.
        if (!TextUtils.isEmpty(channel.name)) {
            channelName.setText(channel.name);
        }
    }

    private void setSummary(String summary) {
        boolean hasDesc = !TextUtils.isEmpty(summary);
        summaryView.setVisibility(hasDesc ? VISIBLE : GONE);
        summaryView.setText(summary);
    }

    public final void initViews(Context context) {
        inflate(getContext(), R.layout.theme_channel_text_header, this);

        updateIllustrate = findViewById(R.id.update_illustrate);
        updateTime = findViewById(R.id.update_time);
        channelName = findViewById(R.id.channel_name);
        timeLayout = findViewById(R.id.time_layout);
        // The time row and the summary start hidden until bind decides.
        timeLayout.setVisibility(GONE);

        summaryView = findViewById(R.id.summary);
        summaryView.setVisibility(GONE);
    }

    public final void applyTextColor(ChannelInfo4 channelInfo) {
        // Same colour rule as the image header, extended to both time labels: the theme attribute
        // when untagged, fixed white when tagged.
        if (TextUtils.isEmpty(channelInfo.getThemeTag())) {
            channelName.setTextColorAttr(R.attr.title_text);
            summaryView.setTextColorAttr(R.attr.title_text);
            updateTime.setTextColorAttr(R.attr.title_text);
            updateIllustrate.setTextColorAttr(R.attr.title_text);
        } else {
            channelName.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
            summaryView.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
            updateTime.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
            updateIllustrate.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
        }
    }

    public final void updateTimeLayout(boolean show) {
        timeLayout.setVisibility(show ? VISIBLE : GONE);
        // The text comes from DateUtils.getCurrentTime(), not from the channel's update time. It
        // is set even when the row is hidden.
        updateTime.setText(DateUtils.getCurrentTime());
    }
}
