/*
 * Header bar of a template row that inflates its layout into itself and fills it from the bound
 * template. For a TemplateComplexTopLayer, bindCard shows or hides each icon by whether its URL is
 * set and sets the title. It then shows either a "more" area or a dislike toggle, or neither when
 * feedback is forbidden. Pressing the toggle opens dislike feedback anchored on it, and the chosen
 * item goes to the bound callback's bind and then unbind. Templates from one channel id get white
 * text and a white-tinted more icon.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.oppo.news.R;
import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdRelativeLayout;
import com.wellatro.nightmode.widget.YdTextView;

import unnamed.DislikeFeedbackProvider;
import unnamed.ResultCallback;
import unnamed.CardItemCallback;
import unnamed.ConfigItem;
import unnamed.ViewCallback;
import unnamed.ColorParser2;
import unnamed.CardListener3;
import unnamed.CardItemView;
import unnamed.ResultCallback15;

public class TemplateHeaderView<GenericCard extends BaseTemplate> extends YdRelativeLayout implements CardItemView<GenericCard>, View.OnClickListener {
    public YdNetworkImageView leftIconView;
    public YdTextView titleView;
    public View moreContainer;
    public YdImageView moreIconView;
    public YdTextView moreTextView;
    public YdNetworkImageView rightIconView;
    public YdNetworkImageView adIconView;
    public View toggleButton;
    public GenericCard template;
    /**
     * Set only by bindActions; until then a feedback result is dropped.
     */
    public CardItemCallback<GenericCard> actionHelper;
    public final Context context;

    public TemplateHeaderView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public TemplateHeaderView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public TemplateHeaderView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    public final void initViews() {
        // Inflating with this as the root attaches the header views directly to this layout.
        View mView = LayoutInflater.from(context).inflate(R.layout.template_complex_header, this);
        leftIconView = (YdNetworkImageView) mView.findViewById(R.id.header_left_icon);
        rightIconView = (YdNetworkImageView) mView.findViewById(R.id.header_right_icon);
        adIconView = (YdNetworkImageView) mView.findViewById(R.id.header_ad_icon);
        titleView = (YdTextView) mView.findViewById(R.id.header_title);
        moreContainer = mView.findViewById(R.id.header_more);
        moreTextView = (YdTextView) mView.findViewById(R.id.header_more_text);
        moreIconView = (YdImageView) mView.findViewById(R.id.head_more_icon);
        toggleButton = mView.findViewById(R.id.btnToggle);
        toggleButton.setOnClickListener(this);
    }

    @Override
    public void bindCard(GenericCard template, boolean nightMode) {
        this.template = template;
        // Other template types are only stored, and the views keep their previous state.
        if (template instanceof TemplateComplexTopLayer) {
            TemplateComplexTopLayer topLayer = (TemplateComplexTopLayer) template;
            // An empty URL hides its icon; otherwise it is shown and loaded, and only the ad icon
            // fades in.
            if (TextUtils.isEmpty(topLayer.headerLeftIcon)) {
                leftIconView.setVisibility(View.GONE);
            } else {
                leftIconView.setVisibility(View.VISIBLE);
                leftIconView.setFallbackUrl2(topLayer.headerLeftIcon).build();
            }
            if (TextUtils.isEmpty(topLayer.headerRightIcon)) {
                rightIconView.setVisibility(View.GONE);
            } else {
                rightIconView.setVisibility(View.VISIBLE);
                rightIconView.setFallbackUrl2(topLayer.headerRightIcon).build();
            }
            if (TextUtils.isEmpty(topLayer.headerAdIcon)) {
                adIconView.setVisibility(View.GONE);
            } else {
                adIconView.setVisibility(View.VISIBLE);
                adIconView.setFallbackUrl2(topLayer.headerAdIcon).setFadeIn(true).build();
            }
            titleView.setText(topLayer.headerTitle);
            // The more area and the toggle are never shown together: headerMore wins, and a
            // forbidden feedback flag hides both.
            if (topLayer.headerMore) {
                toggleButton.setVisibility(View.GONE);
                moreContainer.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(topLayer.headerMoreText)) {
                    moreTextView.setText(topLayer.headerMoreText);
                } else {
                    moreTextView.setText("查看更多");
                }
            } else {
                if (topLayer.newsFeedBackFobidden) {
                    toggleButton.setVisibility(View.GONE);
                    moreContainer.setVisibility(View.GONE);
                } else {
                    toggleButton.setVisibility(View.VISIBLE);
                    moreContainer.setVisibility(View.GONE);
                }
            }
            // Applied last so the channel colours override the default text colours.
            applyChannelTheme();
        }
    }

    /**
     * Nothing to release, and the bottom-panel and expand-area hooks below are likewise no-ops.
     */
    @Override
    public void recycle() {

    }

    @Override
    public void bindActions(CardItemCallback<GenericCard> helper, CardListener3<GenericCard> actionLogger) {
        // Only the callback is kept and the logger is ignored.
        actionHelper = helper;
    }

    @Override
    public void setBottomPanelAction(ViewCallback callback) {

    }

    @Override
    public void setExpandAreaFeedbackView(View view) {

    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btnToggle) {
            DislikeFeedbackProvider provider = new DislikeFeedbackProvider();
            // The feedback UI is anchored to the toggle button.
            provider.showDislikeFeedback(getContext(), template, toggleButton, new ResultCallback<ConfigItem>() {
                @Override
                public void onResult(ConfigItem item) {
                    if (actionHelper != null) {
                        // The chosen feedback item is passed to bind, then unbind is called on the
                        // same template.
                        actionHelper.bind(template, item);
                        actionHelper.unbind(template);
                    }
                }
            });
        }
    }

    /**
     * @description 刷新频道主题
     */
    public final void applyChannelTheme() {
        if (template != null && TextUtils.equals(template.channelFromId, "u11848")) {
            titleView.addStableAttrs(new long[]{2L});
            titleView.setTextColor(getResources().getColor(R.color.white));

            moreTextView.addStableAttrs(new long[]{2L});
            moreTextView.setTextColor(getResources().getColor(R.color.white));

            moreIconView.addStateFlags(new long[]{512L});
            // Mutated before tinting so the white tint does not spread to other users of the same
            // drawable.
            Drawable drawable = moreIconView.getDrawable().mutate();
            moreIconView.setImageDrawable(ColorParser2.tint(drawable,
                    ColorStateList.valueOf(getResources().getColor(R.color.white))));
        }
    }
}
