/*
 * Holder for a template card with a title, a summary, a fixed-size thumbnail and a bottom bar.
 * init finds the children, creates the bottom-bar holder, sizes the image and then anchors the
 * panel under the summary. That order matters because the later steps use the views already found.
 * bind fills the base data, the bottom bar, the title, the summary and the image, and onDataBound
 * loads the image again at the stored size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.Template3;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.TemplateViewHolder2;
import unnamed.ListLayoutHelper;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.TemplatePresenter;

public class TemplateViewHolder3 extends BaseTemplateViewHolder<Template3, TemplatePresenter<Template3>> {

    public YdTextView titleView;
    public YdNetworkImageView imageView;
    public YdTextView summaryView;
    /**
     * The import makes this the TemplateViewHolder2 type from the unnamed package, not the holder
     * class of the same name in this package.
     */
    public TemplateViewHolder2 bottomBarHolder;
    public int itemWidth;
    public int itemHeight;

    public TemplateViewHolder3(final ViewGroup parent) {
        super(parent, R.layout.template_3, new TemplatePresenter());
    }

    @Override
    public void onDataBound() {
        super.onDataBound();
        bindImage();
    }

    /**
     * The panel must be in a ConstraintLayout; it spans the summary's width and starts 3dp below
     * it, with no bottom constraint.
     */
    public final void layoutPanel() {
        ViewGroup panel = (ViewGroup) itemView.findViewById(R.id.panel);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) panel.getLayoutParams();
        layoutParams.leftToLeft = summaryView.getId();
        layoutParams.rightToRight = summaryView.getId();
        layoutParams.topToBottom = summaryView.getId();
        layoutParams.topMargin = ScreenUtil.dp2px(3.0f);
        panel.setLayoutParams(layoutParams);
    }

    public final void initImageSize() {
        ListLayoutHelper.getInstance().isNewStyleAllowed();
        int padding = (int)ResourceUtil.getDimension(R.dimen.news_list_padding_left_ns);
        // The shorter screen side, less two paddings and 6dp, is split into three: for example,
        // (1080 - 108) / 3 = 324 wide and (int)(324 * 0.67) = 217 high.
        itemWidth = (int) ((float) Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight()) - ((padding << 1) + ScreenUtil.dp2px(6.0f))) / 3;
        itemHeight = (int)(itemWidth * 0.67f);
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
        } else {
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
        }
        imageView.setLayoutParams(layoutParams);
    }

    public final void bindImage() {
        imageView.setFallbackUrl2(item.image).setImageSize(itemWidth, itemHeight).setDirectUrl(false).build();
    }

    @Override
    public void init() {
        super.init();
        titleView = findView(R.id.title);
        imageView = findView(R.id.image);
        summaryView = findView(R.id.summary);
        bottomBarHolder = new TemplateViewHolder2<>((TemplatePresenter) actionHelper, (ViewGroup) itemView);
        initImageSize();
        layoutPanel();
    }

    @Override
    public void onClick(final View v) {
        // Handling comes before reporting, and both act on the item stored by bind.
        actionHelper.handleClick(item);
        actionHelper.reportClick(item);
    }

    @Override
    public void bind(Template3 template, AdvertisementCardDelegate listener) {
        super.bind(template,listener);
        bottomBarHolder.bind(template);
        titleView.setText(template.title);
        summaryView.setText(template.summary);
        bindImage();
    }
}
