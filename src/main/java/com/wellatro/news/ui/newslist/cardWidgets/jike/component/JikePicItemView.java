/*
 * One picture cell of a Jike picture grid: a GIF-capable image view with a corner text label and a
 * cover overlay. initView inflates the layout once. Callers then load an image with one of the
 * setItemImageData overloads and show either the corner label or the cover, because setCornerIcon
 * and setCoverView each hide the other.
 */
package com.wellatro.news.ui.newslist.cardWidgets.jike.component;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdGifView;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.PushNewsConfig;
import unnamed.ProfileIconUtils;

public class JikePicItemView extends YdFrameLayout{

    public YdGifView gifView;
    public TextView cornerIconView;
    /**
     * Guards initView, which is public, so repeat calls do not inflate the layout again.
     */
    public boolean initialized = false;
    public JikeCoverView coverView;

    public JikePicItemView(Context context) {
        this(context, null);
    }

    public JikePicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JikePicItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    /**
     * True only when the network label is "wifi", ignoring case, and displayMode is at most 1.
     */
    public boolean shouldAutoPlay() {
        return "wifi".equalsIgnoreCase(PushNewsConfig.getNetworkLabel()) && ProfileIconUtils.displayMode <= 1;
    }

    public YdNetworkImageView getItemImageView() {
        return gifView.getGifThumb();
    }

    /**
     * An empty or null string hides only the label and leaves the cover as it was.
     */
    public void setCornerIcon(String str) {
        if (TextUtils.isEmpty(str)) {
            cornerIconView.setVisibility(GONE);
        } else {
            if (coverView != null){
                coverView.setVisibility(GONE);
            }
            cornerIconView.setVisibility(VISIBLE);
            cornerIconView.setText(str);
        }
    }

    /**
     * Resets the label and hides the cover first, so type 0 or an unknown type leaves both hidden.
     * Type 1 shows "GIF", and types 2 and 3 show the Chinese labels for long image and video.
     */
    public void setCornerIcon(int type){
        if (cornerIconView == null){
            return;
        }
        cornerIconView.setText("");
        cornerIconView.setVisibility(GONE);
        if (coverView != null){
            coverView.setVisibility(GONE);
        }
        switch (type){
            case 0:
                cornerIconView.setVisibility(GONE);
                break;
            case 1:
                cornerIconView.setVisibility(VISIBLE);
                cornerIconView.setText("GIF");
                break;
            case 2:
                cornerIconView.setVisibility(VISIBLE);
                cornerIconView.setText("长图");
                break;
            case 3:
                cornerIconView.setVisibility(VISIBLE);
                cornerIconView.setText("视频");
                break;
            default:
                break;
        }
    }

    public void setCoverView(String text,int type){
        if (coverView == null){
            return;
        }
        coverView.setVisibility(VISIBLE);
        coverView.setData(text,type);
        if (cornerIconView != null){
            cornerIconView.setVisibility(GONE);
        }
    }

    /**
     * An empty or null url leaves the previous image in place. Only URLs beginning with "http:"
     * are rewritten, when isImageUrl accepts them, and loaded with the true flag; "https:" and
     * other schemes take the else branch unchanged.
     */
    public void setItemImageData(String url, boolean loadThumb) {
        if (gifView == null) {return;}
        if (!TextUtils.isEmpty(url)) {
            // Fixed 212 by 142 aspect, unlike the overload below, which takes the size from the
            // caller.
            gifView.setAspectSize(212, 142);
            gifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
            if (url.startsWith("http:")) {
                String newUrl = ProfileIconUtils.isImageUrl(url) ? ProfileIconUtils.buildImageUrl(url, true, null, 3) : url;
                gifView.setUrl(newUrl, 5, true);
            } else {
                gifView.setUrl(url, 5, false);
            }
            gifView.loadThumb(loadThumb);
        }
    }

    /**
     * Same flow as the overload above, but the caller's width and height set the aspect and the
     * requested image size, and that size is also passed into buildImageUrl. Joke images get their
     * own category. The GIF starts loading at once when a thumbnail is loaded and shouldAutoPlay
     * holds.
     */
    public void setItemImageData(String url, int width, int height, boolean loadThumb, boolean isJoke) {
        if (gifView == null) {
            return;
        }

        if (!TextUtils.isEmpty(url)) {

            if (isJoke) {
                gifView.getGifThumb().setImageCategory("joke");
            }
            gifView.setAspectSize(width, height);
            gifView.getGifThumb().setmScaleType(ImageView.ScaleType.CENTER_CROP);
            gifView.getGifThumb().setCustomizedImageSize(width, height);
            if (url.startsWith("http:")) {
                String newUrl = ProfileIconUtils.isImageUrl(url) ?
                                ProfileIconUtils.buildImageUrl(url, true, null, 5, gifView
                                        .getGifThumb().getCustomizedImageSize()) :
                        url;
                gifView.setUrl(newUrl, 5, true);
            } else {
                gifView.setUrl(url, 5, false);
            }
            gifView.loadThumb(loadThumb);

            if (loadThumb && shouldAutoPlay()) {
                gifView.load();
            }
        }
    }

    public final void initView(Context context) {
        if (initialized) {
            return;
        }
        initialized = true;
        LayoutInflater.from(context).inflate(R.layout.card_jike_pic_item, this);
        gifView = (YdGifView) findViewById(R.id.jike_item_pic);
        // The thumb cache is cleared once at inflation, before any URL is set.
        gifView.clearThumbCache();
        cornerIconView = (TextView) findViewById(R.id.jike_item_type);
        gifView.setMatchLayoutSize(true);
        coverView = findViewById(R.id.cover);
        coverView.setVisibility(GONE);
    }
}
