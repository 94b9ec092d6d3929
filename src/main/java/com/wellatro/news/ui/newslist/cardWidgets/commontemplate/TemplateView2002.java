/*
 * Renders one layer of a complex template as a card with a network image, title, subtitle and an
 * optional top-right tag, and forwards taps to a presenter. Each constructor inflates the layout
 * and caches the children and the tag corner radius. bind stores the template, layer and presenter
 * and fills the children from the layer. A click sends the stored layer to handleClick and then,
 * with its template, to handleLayerClick, so bind must run before any click.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.ColorParser2;
import unnamed.TemplateBindable;
import unnamed.TemplatePresenter;

public class TemplateView2002 extends YdConstraintLayout implements View.OnClickListener, TemplateBindable {

    public YdNetworkImageView imageView;
    public TextView titleView;
    public TextView subTitleView;
    public TextView tagView;

    public TemplateComplexSingleLayer layer;
    public BaseTemplate template;
    public TemplatePresenter listener;

    /**
     * Tag corner radius in pixels, read once from a dimension resource and truncated to int.
     */
    public int cornerRadius;

    public TemplateView2002(final Context context) {
        super(context);
        initViews();
    }

    public TemplateView2002(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public TemplateView2002(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the attached root returns the root itself, so the lookups search
        // this view's own tree and the click listener below is set on this view.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.template_2002, this);
        imageView = (YdNetworkImageView) view.findViewById(R.id.item_image);
        tagView = (TextView) view.findViewById(R.id.item_tag);
        titleView = (TextView) view.findViewById(R.id.item_title);
        subTitleView = (TextView) view.findViewById(R.id.item_sub_title);
        cornerRadius = (int) view.getContext().getResources().getDimension(R.dimen.template_two_layer_image_corner);
        view.setOnClickListener(this);
    }

    public void bind(final BaseTemplate template, final BaseTemplate oldTemplate, final TemplateComplexSingleLayer templateLayer, final TemplatePresenter listener) {
        this.template = template;
        this.layer = templateLayer;
        this.listener = listener;

        imageView.setFallbackUrl2(templateLayer.image).build();
        // An empty or null tag hides the tag view, so a recycled view never keeps a tag from an
        // earlier layer.
        if (TextUtils.isEmpty(templateLayer.topRightTag)) {
            tagView.setVisibility(GONE);
        } else {
            tagView.setVisibility(VISIBLE);
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setShape(GradientDrawable.RECTANGLE);
            // The radii are four x/y pairs for top-left, top-right, bottom-right and bottom-left,
            // so only the top-right and bottom-left corners are rounded.
            gradientDrawable.setCornerRadii(new float[]{0, 0, cornerRadius, cornerRadius, 0,0, cornerRadius, cornerRadius});
            // The layer's background string is parsed with R.color.transparent passed as the
            // second argument, and a new drawable is built on every bind.
            gradientDrawable.setColor(ColorParser2.parseColor(templateLayer.topRightTagBg, R.color.transparent));
            tagView.setBackground(gradientDrawable);
            tagView.setText(templateLayer.topRightTag);
        }
        titleView.setText(templateLayer.title);
        subTitleView.setText(templateLayer.subTitle);
    }

    @Override
    public void onClick(final View v) {
        listener.handleClick(layer);
        listener.handleLayerClick(template, layer);
    }
}
