/*
 * Shows one layer of a complex template as a card with a network image, a title and an optional
 * count badge made of a frame, an icon and a count text, and reports taps to a presenter. The
 * constructors inflate the layout into this view and cache the children. bind stores the template,
 * layer and presenter and fills the children. Clicks use those stored values, so bind has to run
 * first.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexSingleLayer;
import com.wellatro.nightmode.widget.YdConstraintLayout;

import unnamed.TemplateBindable;
import unnamed.TemplatePresenter;

public class TemplateView2003 extends YdConstraintLayout implements View.OnClickListener, TemplateBindable {
	
	public TemplateComplexSingleLayer layer;
	public BaseTemplate              template;
	public TemplatePresenter         listener;
	
	public YdNetworkImageView imageView;
	public ImageView          frameView;
	public ImageView          iconView;
	public TextView           countView;
	public TextView           titleView;
	
	public TemplateView2003(final Context context) {
		super(context);
		initViews();
	}
	
	public TemplateView2003(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}
	
	public TemplateView2003(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}
	
	public final void initViews() {
		// Inflating with this as the attached root returns this view, so the listener set below
		// catches taps anywhere on the card.
		View view = LayoutInflater.from(getContext()).inflate(R.layout.template_2003, this);
		imageView = (YdNetworkImageView) view.findViewById(R.id.item_image);
		frameView = (ImageView) view.findViewById(R.id.item_frame);
		iconView = (ImageView) view.findViewById(R.id.item_icon);
		countView = (TextView) view.findViewById(R.id.item_count);
		titleView = (TextView) view.findViewById(R.id.item_title);
		view.setOnClickListener(this);
	}
	
	public void bind(final BaseTemplate template, final BaseTemplate oldTemplate, final TemplateComplexSingleLayer templateLayer, final TemplatePresenter listener) {
		this.template = template;
		this.layer = templateLayer;
		this.listener = listener;
		imageView.setFallbackUrl2(templateLayer.image).build();
		// The frame, icon and count are shown or hidden together, keyed only on whether the count
		// text is non-empty, so a recycled card never shows a badge frame without a number.
		if (!TextUtils.isEmpty(templateLayer.count)) {
			frameView.setVisibility(VISIBLE);
			iconView.setVisibility(VISIBLE);
			countView.setVisibility(VISIBLE);
			countView.setText(templateLayer.count);
		} else {
			frameView.setVisibility(GONE);
			iconView.setVisibility(GONE);
			countView.setVisibility(GONE);
		}
		titleView.setText(templateLayer.title);
	}
	
	
	@Override
	public void onClick(final View v) {
		// handleClick gets the layer alone, then handleLayerClick gets the parent template with
		// it; both read fields set in bind.
		listener.handleClick(layer);
		listener.handleLayerClick(template, layer);
	}
}
