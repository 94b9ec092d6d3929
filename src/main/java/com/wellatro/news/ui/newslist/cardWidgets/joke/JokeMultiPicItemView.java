/*
 * One tile of the multi-picture joke grid: an image view plus a label that is shown for long
 * images. Every constructor inflates the layout through initView. setItemImageData chooses how the
 * URL is loaded, recycle asks the image view to load again, and setLongImageVisible shows or hides
 * the label.
 */
package com.wellatro.news.ui.newslist.cardWidgets.joke;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdFrameLayout;

import unnamed.ProfileIconUtils;

/**
 * Multi Pic Item View
 */
public class JokeMultiPicItemView extends YdFrameLayout {
    public YdNetworkImageView itemImageView;
    public TextView longImageView;

    /**
     * Set by the first initView call so the view lookups and clearImage run only once per
     * instance.
     */
    public boolean initialized;

    public JokeMultiPicItemView(Context context) {
        this(context, null);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public JokeMultiPicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public final void initView(final Context context) {
        LayoutInflater.from(context).inflate(R.layout.card_multi_pic_item, this);
        if (initialized) {
            return;
        }
        initialized = true;
        itemImageView = (YdNetworkImageView) findViewById(R.id.duanzi_item_img);
        // Clears any image left in the freshly looked-up view before a URL is set.
        itemImageView.clearImage();
        longImageView = (TextView) findViewById(R.id.duanzi_long_img);
    }

    public void recycle(){
        YdNetworkImageView itemImageView = this.itemImageView;
        if(null != itemImageView){
            itemImageView.loadImage();
        }
    }

    public YdNetworkImageView getItemImageView() {
        return itemImageView;
    }

    public void setItemImageData(final String imgUrl) {
        if (itemImageView == null) {
            return;
        }
        // A null or empty URL returns without changes, leaving the previous image in place.
        if (!TextUtils.isEmpty(imgUrl)) {
            itemImageView.setmScaleType(ImageView.ScaleType.CENTER_CROP);
            // Only URLs starting with "http:" go through the rewrite check and load with true as
            // the last argument. A URL starting with "https:" does not match "http:", so it takes
            // the else branch unchanged.
            if (imgUrl.startsWith("http:")) {
                String img = imgUrl;
                if (ProfileIconUtils.isImageUrl(imgUrl)) {
                    img = ProfileIconUtils.buildImageUrl(imgUrl, true, null, 3);
                }
                itemImageView.setImageUrl(img, 3, "joke", true);
            } else {
                itemImageView.setImageUrl(imgUrl, 3, "joke", false);
            }
        }
    }

    public void setLongImageVisible(boolean visible) {
        TextView longImageView = this.longImageView;
        if (longImageView == null) {
            return;
        }
        // GONE rather than INVISIBLE, so a hidden label takes no space in the tile.
        if (visible) {
            longImageView.setVisibility(VISIBLE);
        } else {
            longImageView.setVisibility(GONE);
        }
    }
}
