/*
 * An image-style channel header with a cover image, a count line and a summary line, filled from
 * ChannelInfo4. bind loads the cover from the target image URL and builds the count line from the
 * document and read counts. It then sets the summary from the channel name and picks text colours
 * by theme tag. The count line's text decides how many lines the summary may use, so setCount must
 * run before that check.
 */
package com.wellatro.news.ui.widgets.ThemeChannel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.ChannelHeader;
import unnamed.ChannelInfo4;
import unnamed.ResourceUtil;

public class SimpleThemeChannelImageHear extends YdLinearLayout implements ChannelHeader {

    public YdNetworkImageView coverImage;
    public YdTextView countText;
    public YdTextView summaryText;

    public SimpleThemeChannelImageHear(Context context) {
        super(context);
        initViews(context);
    }

    public SimpleThemeChannelImageHear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SimpleThemeChannelImageHear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public void bind(final ChannelInfo4 channel) {

        if (channel == null) {
            return;
        }

        coverImage.setImageUrl(channel.getTargetImg(), 0, false);

        setCount(channel);
        setSummary(channel.getName());

        applyTextColor(channel);

        // With no count line the summary may wrap to two lines; otherwise it is held to one.
        if (TextUtils.isEmpty(countText.getText())) {
            summaryText.setMaxLines(2);
        } else {
            summaryText.setMaxLines(1);
        }
    }

    /**
     * Joins the document count and the read count with " · ", and includes each one only when it
     * is positive. For example, 12 documents and 0 reads give only the document-count string. With
     * both counts at 0 the string is empty and the line is hidden.
     */
    private void setCount(ChannelInfo4 channel) {
        int docCount = channel.getThemeDocCount();
        // An empty string marks a count as absent for the checks below.
        String strDocCount = "";
        if (docCount > 0) {
            strDocCount = String.valueOf(channel.getThemeDocCount());
        }
        int readCount = channel.getThemePv();
        String strReadCount = "";
        if (readCount > 0) {
            strReadCount = String.valueOf(channel.getThemePv());
        }
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(strDocCount) && !TextUtils.isEmpty(strReadCount)) {
            sb.append(getResources().getString(R.string.channel_doc_count_unit, strDocCount));
            sb.append(" · ");
            sb.append(getResources().getString(R.string.channel_read_count_unit, strReadCount));

        } else if (!TextUtils.isEmpty(strDocCount)) {
            sb.append(getResources().getString(R.string.channel_doc_count_unit, strDocCount));
        } else if (!TextUtils.isEmpty(strReadCount)) {
            sb.append(getResources().getString(R.string.channel_read_count_unit, strReadCount));
        }
        String itemCountString = sb.toString();
        countText.setText(itemCountString);
        // GONE rather than INVISIBLE, so an empty count line takes no space.
        countText.setVisibility(TextUtils.isEmpty(itemCountString) ? GONE : VISIBLE);
    }

    /**
     * A null or empty summary hides the view. The text is still assigned, so text from an earlier
     * bind does not remain.
     */
    private void setSummary(String summary) {
        boolean hasDesc = !TextUtils.isEmpty(summary);
        summaryText.setVisibility(hasDesc ? VISIBLE : GONE);
        summaryText.setText(summary);
    }

    public final void initViews(Context context) {
        // Inflates into this layout. The three ids below must exist in theme_channel_image_header,
        // because bind and applyTextColor use these views without null checks.
        inflate(getContext(), R.layout.theme_channel_image_header, this);
        coverImage = findViewById(R.id.channel_name_image);
        countText = findViewById(R.id.count);
        summaryText = findViewById(R.id.summary);
        // Stays hidden until bind supplies a non-empty name.
        summaryText.setVisibility(GONE);
    }

    public final void applyTextColor(ChannelInfo4 channelInfo) {
        // Untagged channels take the colour from the theme attribute title_text, so it follows the
        // active theme. Tagged channels use fixed white.
        if (TextUtils.isEmpty(channelInfo.getThemeTag())) {
            countText.setTextColorAttr(R.attr.title_text);
            summaryText.setTextColorAttr(R.attr.title_text);
        } else {
            countText.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
            summaryText.setTextColor(ResourceUtil.getColor(R.color.white_ffffff));
        }
    }
}
