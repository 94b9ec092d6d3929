/*
 * Web view fragment with a translucent status bar and a custom toolbar layout whose back and more
 * icons are tinted white. It keeps the root view returned by the parent's onCreateView.
 * updateTitle and updateHeaderImage look up or add views in that root, so they need onCreateView
 * to have run. updateHeaderImage puts a 360 dp dark backdrop and a network cover image behind the
 * existing content.
 */
package com.wellatro.news.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import unnamed.LogUtils3;
import unnamed.ScreenUtil;

public class YdWebViewToolbarFragment extends YdWebViewFragment {

    public View toolbarView;

    @Override
    public boolean useBlackStatusBarTextColorInDayMode() {
        return false;
    }

    @Override
    public boolean needTranslucentBar() {
        return true;
    }

    @Override
    public int getCustomToolbarLayoutId() {
        return R.layout.toolbar_webview_fragment_layout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        toolbarView = super.onCreateView(inflater, container, savedInstanceState);
        ImageView backImg = (ImageView) toolbarView.findViewById(R.id.backBtn);
        ImageView moreImg = (ImageView) toolbarView.findViewById(R.id.more_button);
        // mutate gives this drawable its own state, so tinting it white does not change other
        // users of the same resource.
        Drawable d = backImg.getDrawable().mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(d), getResources().getColor(R.color.white));
        backImg.setImageDrawable(d);

        Drawable moreDrawable = moreImg.getDrawable().mutate();
        DrawableCompat.setTint(DrawableCompat.wrap(moreDrawable), getResources().getColor(R.color.white));
        moreImg.setImageDrawable(moreDrawable);

        return toolbarView;
    }

    @Override
    public void updateTitle(String title) {
        // Lookup happens on each call; a layout without txtTitle is silently ignored.
        TextView titleTv = (TextView) toolbarView.findViewById(R.id.txtTitle);
        if (titleTv != null) {
            titleTv.setVisibility(View.VISIBLE);
            titleTv.setText(title);
        }
    }

    @Override
    public void updateHeaderImage(String imageUrl) {

        // Returns silently when the root is not a ViewGroup, including when it is still null.
        if (!(toolbarView instanceof ViewGroup)) {
            return;
        }

        ViewGroup rootView = (ViewGroup) toolbarView;
        ImageView bottomImage = new ImageView(getContext());
        bottomImage.setScaleType(ImageView.ScaleType.FIT_XY);
        bottomImage.setBackgroundColor(getResources().getColor(R.color.black_80000000));
        bottomImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(360f)));
        // Inserting at index 0 puts the backdrop behind every existing child; each call adds
        // another backdrop and cover.
        rootView.addView(bottomImage, 0);

        YdNetworkImageView coverImg = new YdNetworkImageView(getContext());
        coverImg.setScaleType(ImageView.ScaleType.FIT_XY);
        try {
            // The URL is decoded before use, so "a%20b" becomes "a b"; if decoding throws, the
            // cover is not added but the backdrop already is.
            coverImg.setFallbackUrl2(URLDecoder.decode(imageUrl, "UTF-8"))
                    .setSize(3, 24)
                    .setImageScaleType(ImageView.ScaleType.FIT_XY)
                    .setRadius(0)
                    .setStrokeColor(0)
                    .build();
            coverImg.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtil.dpToPx(360f)));
            // Added at index 0 after the backdrop, so the final order is cover, backdrop, then the
            // original children.
            rootView.addView(coverImg, 0);

        } catch (UnsupportedEncodingException e) {
            LogUtils3.logException(e);
        }

    }
}
