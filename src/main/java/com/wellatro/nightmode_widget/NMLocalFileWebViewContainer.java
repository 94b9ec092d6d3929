/*
 * Stacks an NMLocalFileWebView under a clickable placeholder image and swaps between them as the
 * page loads. The container registers itself as the web view's load listener. onStart shows the
 * placeholder with day or night drawables, and onFinish hides it and resizes the container to the
 * web view's height. Layout params set on the container are copied to both children, and the
 * remaining setters forward to the web view.
 */
package com.wellatro.nightmode_widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.wellatro.local.widget.LocalFileWebView;
import com.wellatro.local.widget.R;

import org.json.JSONObject;

import unnamed.EventParamsSetter;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.Themeable;

public class NMLocalFileWebViewContainer extends FrameLayout implements Themeable,
        LocalFileWebView.WebContentLoadListener, EventParamsSetter {
    public NMLocalFileWebView webView;
    public ImageView placeholderView;
    public Drawable defaultBackground;
    public Drawable defaultBackgroundNt;

    public NMLocalFileWebViewContainer(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public NMLocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public NMLocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean isAttrStable(long attrId) {
        return false;
    }

    public final void initViews(Context context) {
        webView = new NMLocalFileWebView(context);
        // Registers this container as the web view's load listener, stored both in loadListener
        // and as the container bridge's finish callback.
        webView.setWebContentLoadListener(this);
        // Both backgrounds are loaded once at construction; updatePlaceholder only picks between
        // them.
        defaultBackground = context.getResources().getDrawable(R.drawable.default_image_background);
        defaultBackgroundNt = context.getResources().getDrawable(R.drawable.default_image_background_nt);

        placeholderView = new ImageView(context);

        FrameLayout.LayoutParams flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flParams.gravity = Gravity.LEFT | Gravity.TOP;
        webView.setLayoutParams(flParams);
        addView(webView);

        flParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        flParams.gravity = Gravity.LEFT | Gravity.TOP;
        placeholderView.setLayoutParams(flParams);
        placeholderView.setPadding(ScreenUtil.dpToPx(15f), ScreenUtil.dpToPx(11f), ScreenUtil.dpToPx(15f), ScreenUtil.dpToPx(8f));
        placeholderView.setScaleType(ImageView.ScaleType.CENTER);
        // Clickable, so touches on the placeholder are consumed and do not reach the web view
        // beneath.
        placeholderView.setClickable(true);

        // Added after the web view, so the FrameLayout draws it on top and it covers the page
        // while visible.
        addView(placeholderView);

    }

    public final void updatePlaceholder() {
        // Picks drawables by the stored night-mode flag, not by the theme passed to setTheme.
        if (NightModePrefs.getInstance().isNightMode()) {
            placeholderView.setBackground(defaultBackgroundNt);
            placeholderView.setImageResource(R.drawable.article_placeholder_nt);
        } else {
            placeholderView.setBackground(defaultBackground);
            placeholderView.setImageResource(R.drawable.article_placeholder);
        }
    }

    public void setTextZoom(int textZoom) {
        webView.setTextZoom(textZoom);
    }

    @Override
    public void setEventParmas(JSONObject jsonObject) {
        webView.setEventParmas(jsonObject);
    }

    public void setOriginalData(Object data) {
        webView.setOriginalData(data);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super.setLayoutParams(layoutParams);
        ViewGroup.LayoutParams params = webView.getLayoutParams();
        if (params == null) {
            // A child without params gets new FrameLayout params. A child with params keeps them,
            // including its LEFT|TOP gravity, and only its size is replaced. For example,
            // MATCH_PARENT by 300px on the container gives both children MATCH_PARENT by 300px.
            params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        } else {
            params.width = layoutParams.width;
            params.height = layoutParams.height;
        }
        webView.setLayoutParams(params);

        params = placeholderView.getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        } else {
            params.width = layoutParams.width;
            params.height = layoutParams.height;
        }
        placeholderView.setLayoutParams(params);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        // A hidden placeholder is skipped here; onStart refreshes it before showing it, so it
        // still matches the current mode.
        if (placeholderView.getVisibility() == VISIBLE) {
            updatePlaceholder();
        }
    }

    @Override
    public void onStart() {
        updatePlaceholder();
        if (placeholderView.getVisibility() != VISIBLE) {
            placeholderView.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onFinish() {
        if (placeholderView.getVisibility() == VISIBLE) {
            // GONE rather than INVISIBLE, so the placeholder takes no layout space.
            placeholderView.setVisibility(View.GONE);
        }

        ViewGroup.LayoutParams webViewParams = webView.getLayoutParams();
        if (webViewParams != null) {
            ViewGroup.LayoutParams params = this.getLayoutParams();
            if (params == null) {
                // With no params yet, both width and height come from the web view.
                params = new ViewGroup.LayoutParams(webViewParams.width, webViewParams.height);
            } else {
                params.height = webViewParams.height;//宽度用父容器的宽度，不用webview的宽度
            }
            // This runs the override above, which pushes the size back to both children; for a web
            // view 800px high, the container and both children end up 800px high.
            this.setLayoutParams(params);
        }
    }

    @Override
    public void onContentReady() {

    }

    public void setHtmlFilePath(String htmlFilePath) {
        webView.setHtmlFilePath(htmlFilePath);
    }
}
