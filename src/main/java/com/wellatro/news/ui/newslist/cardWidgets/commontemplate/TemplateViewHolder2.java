/*
 * Holder for a template card with a title, a fixed-size thumbnail, a content-type marker and a
 * bottom bar. init finds the child views and builds the bottom-bar holder from the base class's
 * actionHelper and the item view. It then sizes the thumbnail and constrains the panel, and both
 * steps need the views already found. bind fills the base data, the bottom bar, the title, the
 * marker and the image. onDataBound loads the image again at the stored size.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.Template2;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.AdvertisementCardDelegate;
import unnamed.ListLayoutHelper;
import unnamed.ResourceUtil;
import unnamed.ScreenUtil;
import unnamed.TemplatePresenter;

public class TemplateViewHolder2 extends BaseTemplateViewHolder<Template2, TemplatePresenter<Template2>> {

    public YdTextView titleView;
    public YdNetworkImageView imageView;
    public YdImageView ctypeIconView;
    public YdTextView ctypeTextView;
    /**
     * The name is fully qualified because that type shares this class's simple name; it is a
     * different class from the unnamed package.
     */
    public unnamed.TemplateViewHolder2 bottomBarHolder;
    public int itemWidth;
    public int itemHeight;

    public TemplateViewHolder2(final ViewGroup parent) {
        super(parent, R.layout.template_2, new TemplatePresenter());
    }

    @Override
    public void onDataBound() {
        super.onDataBound();
        bindImage();
    }

    /**
     * The cast needs the panel to sit in a ConstraintLayout. The panel is placed 20dp below the
     * title, with its bottom aligned to the image bottom and its sides to the title's sides.
     */
    public final void layoutPanel() {
        ViewGroup panel = (ViewGroup) itemView.findViewById(R.id.panel);
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) panel.getLayoutParams();
        layoutParams.topToBottom = titleView.getId();
        layoutParams.bottomToBottom = imageView.getId();
        layoutParams.topMargin = ScreenUtil.dp2px(20.0f);
        layoutParams.leftToLeft = titleView.getId();
        layoutParams.rightToRight = titleView.getId();
        panel.setLayoutParams(layoutParams);
    }

    public final void initImageSize() {
        ListLayoutHelper.getInstance().isNewStyleAllowed();
        int padding = (int)ResourceUtil.getDimension(R.dimen.news_list_padding_left_ns);
        // The shorter screen side keeps the size the same in either orientation. Two paddings and
        // 6dp are removed and the rest is split in three: with a 45px padding at density 3, (1080
        // - (90 + 18)) / 3 = 324 wide and (int)(324 * 0.67) = 217 high.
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

    public final void bindCTypeIcon() {
        // A positive icon code wins over the text: 1 shows the video icon, 2 the audio icon, and
        // any other positive code hides both views. The text appears only when the code is zero or
        // negative and the text is non-empty.
        if (item.cTypeIcon > 0) {
            ctypeIconView.setVisibility(View.VISIBLE);
            ctypeTextView.setVisibility(View.GONE);
            if (item.cTypeIcon == 1) {
                ctypeIconView.setImageResource(R.drawable.ctype_video);
            } else if (item.cTypeIcon == 2) {
                ctypeIconView.setImageResource(R.drawable.ctype_audio);
            } else {
                ctypeIconView.setVisibility(View.GONE);
            }
        } else if (!TextUtils.isEmpty(item.cTypeText)) {
            ctypeIconView.setVisibility(View.GONE);
            ctypeTextView.setVisibility(View.VISIBLE);
            ctypeTextView.setText(item.cTypeText);
        } else {
            ctypeIconView.setVisibility(View.GONE);
            ctypeTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public void init() {
        super.init();
        titleView = findView(R.id.title);
        imageView = findView(R.id.image);
        ctypeIconView = findView(R.id.ctype_icon);
        ctypeTextView = findView(R.id.ctype_text);
        bottomBarHolder = new unnamed.TemplateViewHolder2<>((TemplatePresenter) actionHelper, (ViewGroup) itemView);
        initImageSize();
        layoutPanel();
    }

    @Override
    public void onClick(final View v) {
        actionHelper.handleClick(item);
        actionHelper.reportClick(item);
    }

    @Override
    public void bind(Template2 template, AdvertisementCardDelegate listener) {
        super.bind(template,listener);
        bottomBarHolder.bind(template);
        titleView.setText(template.title);
        bindCTypeIcon();
        bindImage();
    }
}
