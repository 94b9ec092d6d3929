/*
 * Holder for a single-image template card that sizes the image to the screen width by the item's
 * aspect ratio and shows an optional header and action button. After the base class binds data,
 * onDataBound recomputes the image height and loads the image at that size. Clicks are handled and
 * then reported through the base class's actionHelper for the bound item.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.SingleTemplate;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.ScreenUtil;
import unnamed.TemplatePresenter;

/**
 * 类型 1 子模板
 */
public class TemplateViewHolder1 extends BaseTemplateViewHolder<SingleTemplate, TemplatePresenter<SingleTemplate>> {
	
	public YdTextView        headerView;
	public YdNetworkImageView imageView;
	public YdTextView        actionButton; // 点击跳转文字按钮
	
	public TemplateViewHolder1(final ViewGroup parent) {
		super(parent, R.layout.template_1, new TemplatePresenter());
	}
	
	@Override
	public void onDataBound() {
		super.onDataBound();
		updateImageHeight();
	}
	
	public final void updateImageHeight() {
		// Width is the screen width less 15dp on each side; for example, a 1080px screen at
		// density 3 gives 1080 - 2*45 = 990.
		int width = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(15.0f) * 2);
		float imageRatio;
		// A known size gives ratio height/width: 800x600 gives 0.75 and a height of 742. Without
		// both sizes, pic-only mode uses 0.25 (247) and other items use 0.375 (371).
		if(item.image_width > 0 && item.image_height > 0){
			imageRatio = item.image_height * 1.0f/ item.image_width;
		} else {
			if(item.isOnlyPicMode()){
				imageRatio = 0.25f;
			} else {//默认比例
				imageRatio = 0.375f;
			}
		}
		int height = (int)(imageRatio * width);
		ViewGroup.LayoutParams params = imageView.getLayoutParams();
		// The height is applied only when the view already has layout params; both branches
		// request the image at width by height.
		if (params != null) {
			params.height = height;
			imageView.setLayoutParams(params);
			imageView.setFallbackUrl2(item.image)
					.setImageSize(width, height)
					.setDirectUrl(false)
					.build();
		} else {
			imageView.setFallbackUrl2(item.image)
					.setImageSize(width, height)
					.setDirectUrl(false)
					.build();
		}
	}
	
	@Override
	public void init() {
		super.init();
		headerView = findView(R.id.template_header);
		imageView = findView(R.id.image);
		actionButton = findView(R.id.actionBtn);
	}
	
	@Override
	public void onClick(final View v) {
		actionHelper.handleClick(item);
		actionHelper.reportClick(item);
	}
	
	@Override
	public void bind(SingleTemplate template, AdvertisementCardDelegate listener) {
		super.bind(template,listener);
		
		if (!TextUtils.isEmpty(template.actionName)) {
			actionButton.setVisibility(View.VISIBLE);
			actionButton.setText(template.actionName);
		} else {
			actionButton.setVisibility(View.GONE);
		}
		
		// The header needs both the hasTitle flag and a non-empty title; if either is missing, the
		// header is hidden.
		if (template.hasTitle && !TextUtils.isEmpty(template.title)){
			headerView.setVisibility(View.VISIBLE);
			headerView.setText(template.title);
		}else {
			headerView.setVisibility(View.GONE);
		}
	}
}
