/*
 * Single picture cell for multi-picture post cards. It inflates its own layout, exposes the
 * network image view for loading, and lets callers show a GIF marker and a "+N" overlay for
 * pictures not shown. Both overlays start hidden after inflation.
 */
package com.wellatro.news.ui.newslist.cardWidgets.weibo;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class WeiboMultiPicItemView extends YdFrameLayout {
    private YdNetworkImageView imageItem;
    private YdImageView gifIcon;
    private YdFrameLayout countBackground;
    private YdTextView remainCountView;

    public WeiboMultiPicItemView(Context context) {
        this(context, null);
    }

    public WeiboMultiPicItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WeiboMultiPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with this view as the root, so the layout's views become children of this
        // frame.
        inflater.inflate(R.layout.card_weibo_multi_pic, this);
        imageItem = (YdNetworkImageView) findViewById(R.id.weibo_item_img);
        gifIcon = (YdImageView) findViewById(R.id.weibo_gif_icon);
        countBackground = (YdFrameLayout) findViewById(R.id.weibo_bg);
        remainCountView = (YdTextView) findViewById(R.id.weibo_remain_count);
        // Overlays start GONE, so a plain picture cell needs no further calls.
        gifIcon.setVisibility(View.GONE);
        countBackground.setVisibility(View.GONE);
        remainCountView.setVisibility(View.GONE);
    }

    /**
     * Callers load the picture through this view; the cell itself never sets a URL.
     */
    public YdNetworkImageView getNetworkImageItemView() {
        return imageItem;
    }

    public void setGifVisible(boolean visible) {
        // Returns without doing anything if the icon was not found during init.
        if (gifIcon == null) {
            return;
        }

        if (visible) {
            gifIcon.setVisibility(View.VISIBLE);
        } else {
            gifIcon.setVisibility(View.GONE);
        }
    }

    public void setRemainCount(boolean visible, int remain) {
        if (countBackground == null || remainCountView == null) {
            return;
        }
        // The background and the count text are shown or hidden together. The text is the
        // remaining count with a "+" in front; for example remain 4 gives "+4".
        if (visible) {
            countBackground.setVisibility(View.VISIBLE);
            remainCountView.setVisibility(View.VISIBLE);
            remainCountView.setText("+" + remain);
        } else {
            countBackground.setVisibility(View.GONE);
            remainCountView.setVisibility(View.GONE);
        }
    }
}
