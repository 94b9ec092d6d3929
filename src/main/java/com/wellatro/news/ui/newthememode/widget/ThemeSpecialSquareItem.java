/*
 * Renders one square tile for a theme special topic card: a cover image, the theme name and a
 * count line with the number in red. bindCard hides the tile when the card is of any other type or
 * has no theme info. Video and short video themes use a different count suffix from other themes.
 */
package com.wellatro.news.ui.newthememode.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.NumberAndTouchUtil;

public class ThemeSpecialSquareItem extends LinearLayout {
    public YdNetworkImageView imageView;
    public YdTextView titleView;
    public YdTextView countView;

    public ThemeSpecialSquareItem(Context context) {
        super(context);
        initViews();
    }

    public ThemeSpecialSquareItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ThemeSpecialSquareItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        inflate(getContext(), R.layout.card_theme_square_item, this);
        imageView = (YdNetworkImageView) findViewById(R.id.square_image);
        titleView = (YdTextView) findViewById(R.id.square_news_title);
        countView = (YdTextView) findViewById(R.id.square_news_count);
    }

    public void bindCard(Card card) {
        if (card instanceof ThemeSpecialTopicCard) {
            ThemeInfo themeInfo = ((ThemeSpecialTopicCard) card).themeInfo;
            if (themeInfo != null) {
                // The tile is made visible on every bind, because an earlier bind of this view may
                // have set it to GONE.
                setVisibility(VISIBLE);
                imageView.setCustomizedImageSize(150, 150);
                imageView.setImageUrl(themeInfo.themeCoverUrl, 5, false);
                titleView.setText(themeInfo.themeName);
                if (themeInfo.themeDocCount > 0) {
                    String count = NumberAndTouchUtil.formatCappedCount(themeInfo.themeDocCount);
                    String itemText = count + "条内容";
                    // equalsIgnoreCase returns false for a null themeType, so a missing type keeps
                    // the general suffix.
                    if ("shortvideo".equalsIgnoreCase(themeInfo.themeType) || "video".equalsIgnoreCase(themeInfo.themeType)) {
                        itemText = count + "条视频";
                    }

                    SpannableString span = new SpannableString(itemText);
                    // The suffix starts at this character, so the span colors only the formatted
                    // number. For a count of 12, the text is "12" followed by the suffix, countEnd
                    // is 2, and the span covers "12".
                    int countEnd = itemText.indexOf('条');
                    span.setSpan(new ForegroundColorSpan(Color.parseColor("#ff5b5f")), 0, countEnd, SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
                    countView.setText(span);
                } else {
                    // A zero or negative count clears the text, so a reused view does not show an
                    // earlier theme's count.
                    countView.setText("");
                }
            } else {
                setVisibility(GONE);
            }
        } else {
            setVisibility(GONE);
        }
    }

}
