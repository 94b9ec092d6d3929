/*
 * Shows one collection entry: a cover image, a title, and a removed marker made of an image and a
 * text. bind sizes the cover by content type, sets the title, starts loading the cover at that
 * same size, and shows or hides both marker views together.
 */
package com.wellatro.news.ui.navibar.profile.naviprofile.itemview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.ScreenUtil;

/**
 * 我的收藏 item view
 */
public class NaviProfileCollectionItemView extends YdConstraintLayout {

    public YdNetworkImageView coverView;
    public TextView titleView;

    public ImageView bgRemovedView;
    public TextView textRemovedView;

    public NaviProfileCollectionItemView(Context context) {
        super(context);
        initView();
    }

    public NaviProfileCollectionItemView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NaviProfileCollectionItemView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from every constructor, so the fields are set before bind can use them.
     */
    public final void initView() {
        ViewGroup.inflate(getContext(), R.layout.navibar_profile_chuilei_collection_item, this);
        coverView = (YdNetworkImageView) findViewById(R.id.cover);
        titleView = (TextView) findViewById(R.id.title);

        bgRemovedView = (ImageView) findViewById(R.id.bg_removed);
        textRemovedView = (TextView) findViewById(R.id.text_removed);
    }

    public void bind(String title, String coverUrl, String type, boolean shouldShowRemoveFlag) {
        // The height is 75dp for every type; only the width depends on the type.
        int height = ScreenUtil.dpToPx(75.0F);
        int width = getCoverWidth(type);

        // The existing layout params are reused, so the cover must already have them from the
        // inflated layout.
        ViewGroup.LayoutParams params = coverView.getLayoutParams();
        params.width = width;
        params.height = height;

        coverView.setLayoutParams(params);

        titleView.setText(title);
        // The load size repeats the width and height set above, so the image is requested at the
        // size of the view.
        coverView.setFallbackUrl2(coverUrl)
                .setDirectUrl(false)
                .setImageType(5)
                .setLoadSize(getCoverWidth(type), ScreenUtil.dpToPx(75.0F))
                .build();

        // Both marker views are switched in the same branch, so after bind they always share one
        // visibility.
        if (shouldShowRemoveFlag) {
            textRemovedView.setVisibility(VISIBLE);
            bgRemovedView.setVisibility(VISIBLE);
        } else {
            textRemovedView.setVisibility(GONE);
            bgRemovedView.setVisibility(GONE);
        }
    }

    /**
     * Returns 50dp for "movie", "comic" and "novel" and 75dp for any other type. For example a
     * "news" cover is 75 by 75dp and a "movie" cover is 50 by 75dp. A null type throws, because a
     * switch on a String calls its hashCode.
     */
    public static int getCoverWidth(String type) {
        int width;
        switch (type) {
            case "movie" :
            case "comic" :
            case "novel" : width = ScreenUtil.dpToPx(50.0F); break;
            default : width = ScreenUtil.dpToPx(75.0F); break;
        }

        return width;
    }
}
