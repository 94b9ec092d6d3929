/*
 * A custom-view form of the small-image function card, built on FunctionBaseCardView, which
 * supplies the layout id and fills the views the base leaves alone. initExtraViews finds the
 * instructions text and the middle divider, and sizes the thumbnail from the inherited imageWidth
 * and imageHeight. bindExtraViews then sets the divider's visibility by night mode, shows or hides
 * the action label, and loads the image. onInflated, the ListLayoutHelper inflation callback,
 * applies edge padding to the whole card.
 */
package com.wellatro.news.ui.newslist.cardWidgets.function;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;

import unnamed.ListLayoutHelper;

public class FunctionSmallCardView extends FunctionBaseCardView implements ListLayoutHelper.LayoutInflatedListener {

    public TextView instructionsView;

    public FunctionSmallCardView(Context context) {
        this(context, null);
    }

    public FunctionSmallCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FunctionSmallCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_function_smallimage;
    }

    /**
     * A null view is skipped. The cast to LinearLayout.LayoutParams requires the image's parent to
     * be a LinearLayout, and the size comes from the inherited imageWidth and imageHeight fields.
     */
    public void setImageSize(YdNetworkImageView imageView) {
        if (imageView != null) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView.getLayoutParams();
            params.width = imageWidth;
            params.height = imageHeight;
            imageView.setLayoutParams(params);
        }
    }

    @Override
    public void onInflated() {
        ListLayoutHelper.getInstance().applyEdgePadding((View) this);
    }

    @Override
    public void initExtraViews() {
        instructionsView = (TextView) findViewById(R.id.instructions);

        setImageSize(imageView);

        middleDivider = findViewById(R.id.middleDivider);
    }

    @Override
    public void bindExtraViews() {

        if (middleDivider != null) {
            // Night mode uses INVISIBLE rather than GONE, so the divider keeps its space and the
            // layout does not shift between modes.
            if (cardStyle.nightMode) {
                middleDivider.setVisibility(View.INVISIBLE);
            } else {
                middleDivider.setVisibility(View.VISIBLE);
            }
        }

        // A null or empty actionName hides the instructions text; otherwise the label takes that
        // text.
        if (TextUtils.isEmpty(cardData.actionName)) {
            instructionsView.setVisibility(View.GONE);
        } else {
            instructionsView.setText(cardData.actionName);
        }

        imageView.setVisibility(View.VISIBLE);
        if (cardData.image.startsWith("http:")) {
            imageView.setImageUrl(cardData.image, 1, true);
        } else {
            imageView.setImageUrl(cardData.image, 1, false);
        }

    }
}
