package com.wellatro.news.ui.content;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.ui.pinch2zoom.YdNetworkSampledScaleView;

import unnamed.ScreenUtil;

/**
 * One page of the picture viewer (SlideViewActivity, the paike preview): type 1 shows a still
 * picture in a zoomable YdNetworkSampledScaleView; type 2 plays a GIF in a YdGifView over that
 * view, which holds the GIF's first frame as the page's picture (the viewer's enter transition
 * runs on it). getFilePath names the cached file of what the page shows (for saving); release
 * frees the decoded picture.
 */
public class SampleSlideViewItem extends FrameLayout {

    public static final int TYPE_IMAGE = 1;
    public static final int TYPE_GIF = 2;

    private final YdNetworkSampledScaleView imageView;
    private YdGifView gifView;

    public SampleSlideViewItem(Context context, int type) {
        super(context);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        imageView = new YdNetworkSampledScaleView(context);
        addView(imageView, params);
        if (type == TYPE_GIF) {
            gifView = new YdGifView(context);
            addView(gifView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /** The zoomable picture view (on a GIF page it holds the first frame, under the GIF). */
    public YdNetworkSampledScaleView getImageView() {
        return imageView;
    }

    public void setImageUrl(String url) {
        imageView.setImageUrl(url);
    }

    /** Loads and plays the GIF at url, fitted into the screen width, over its first frame. */
    public void setGifUrl(String url) {
        imageView.setImageUrl(url);
        if (gifView == null) {
            return;
        }
        gifView.setSource(url)
                .setGifPlaceholder(android.R.color.black)
                .setGifErrorPlaceholder(R.drawable.pic_placeholder)
                .setGifScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setThumbPlaceholder(android.R.color.black)
                .setThumbErrorPlaceholder(R.drawable.pic_placeholder)
                .setThumbScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .setGifStrokeWidth(0)
                .setFixedWidth(ScreenUtil.getScreenWidth())
                .load();
    }

    public void setImageOnClickListener(View.OnClickListener listener) {
        if (gifView == null) {
            imageView.setImageOnClickListener(listener);
        } else {
            gifView.setOnClickListener(listener);
        }
    }

    public void setImageOnLongClickListener(View.OnLongClickListener listener) {
        if (gifView == null) {
            imageView.setImageOnLongClickListener(listener);
        } else {
            gifView.setOnLongClickListener(listener);
        }
    }

    /** The cached file of the shown picture or GIF (may not exist yet). */
    public String getFilePath() {
        return gifView == null ? imageView.getImageFilePath() : gifView.getGifFilePath();
    }

    /** Frees the decoded picture; a GIF stops with its view. */
    public void release() {
        imageView.recycle();
    }
}
