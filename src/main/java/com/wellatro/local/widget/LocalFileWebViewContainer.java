/*
 * Stacks a LocalFileWebView under a placeholder image and serves as the web view's load listener.
 * onStart shows the placeholder, and onFinish hides it and gives the container the web view's
 * height. setLayoutParams is overridden so both children take the container's width and height.
 * The other setters forward path, data, text zoom and event parameters to the web view.
 */
package com.wellatro.local.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import org.json.JSONObject;

import unnamed.EventParamsSetter;
import unnamed.ScreenUtil;

public class LocalFileWebViewContainer extends FrameLayout implements LocalFileWebView.WebContentLoadListener, EventParamsSetter {
    public LocalFileWebView webView;
    public ImageView placeholder;
    public Drawable placeholderBackground;

    public LocalFileWebViewContainer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public LocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LocalFileWebViewContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        webView = new LocalFileWebView(context);
        webView.setWebContentLoadListener(this);
        placeholderBackground = context.getResources().getDrawable(R.drawable.default_image_background);
        placeholder = new ImageView(context);
        // -1 is MATCH_PARENT in both directions.
        FrameLayout.LayoutParams wlp = new FrameLayout.LayoutParams(-1, -1);
        wlp.gravity = Gravity.LEFT | Gravity.TOP;
        webView.setLayoutParams(wlp);
        addView(webView);

        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.gravity = Gravity.LEFT | Gravity.TOP;
        placeholder.setLayoutParams(lp);
        placeholder.setPadding(ScreenUtil.dip2px(15f), ScreenUtil.dip2px(11f),
                ScreenUtil.dip2px(15f), ScreenUtil.dip2px(8f));
        placeholder.setScaleType(ImageView.ScaleType.CENTER);
        placeholder.setBackground(placeholderBackground);
        placeholder.setImageResource(R.drawable.article_placeholder);
        // The placeholder is added after the web view, so it draws on top and covers the page
        // until onFinish hides it.
        addView(placeholder);
    }

    @Override
    public void onFinish() {
        if (placeholder.getVisibility() == VISIBLE) {
            placeholder.setVisibility(GONE);
        }
        // Copies the web view's height into this container's params and applies them through the
        // override below, which then writes the container's width and that height back into both
        // children. Example: a web view height of 600 gives a container height of 600; if the
        // container had no params yet, the new ones take the web view's width as well.
        ViewGroup.LayoutParams wlp = webView.getLayoutParams();
        if (wlp != null) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(wlp.width, wlp.height);
            } else {
                lp.height = wlp.height;
            }
            setLayoutParams(lp);
        }
    }

    @Override
    public void onStart() {
        if (placeholder.getVisibility() != VISIBLE) {
            placeholder.setVisibility(VISIBLE);
        }
    }

    @Override
    public void onContentReady() {
    }

    @Override
    public void setEventParmas(JSONObject jsonObject) {
        webView.setEventParmas(jsonObject);
    }

    public void setHtmlFilePath(String filePath) {
        webView.setHtmlFilePath(filePath);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Each child keeps its existing params object, and so its gravity, with only width and
        // height replaced; a child without params gets a new FrameLayout.LayoutParams.
        super.setLayoutParams(params);
        ViewGroup.LayoutParams wlp = webView.getLayoutParams();
        if (wlp == null) {
            wlp = new LayoutParams(params.width, params.height);
        } else {
            wlp.width = params.width;
            wlp.height = params.height;
        }
        webView.setLayoutParams(wlp);

        ViewGroup.LayoutParams lp = placeholder.getLayoutParams();
        if (lp == null) {
            lp = new LayoutParams(params.width, params.height);
        } else {
            lp.width = params.width;
            lp.height = params.height;
        }
        placeholder.setLayoutParams(lp);
    }

    public void setOriginalData(Object data) {
        webView.setOriginalData(data);
    }

    public void setTextZoom(int textZoom) {
        webView.setTextZoom(textZoom);
    }
}
