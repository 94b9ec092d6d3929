/*
 * Binds the bottom row of a news-list template card: a left label with or without a background, up
 * to two texts, a tag container aligned to the label, and a toggle whose mask opens dislike
 * feedback. bind stores the template and its bottom data, then runs bindLeftIcon, then
 * updateTagContainerLayout only when the anchor changed, then bindTexts and
 * updateToggleVisibility. These helpers read the shared fields bottom, useRichLayout and
 * maskVisible, so bind must set them first. Clicks and feedback results go back to the presenter.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.ColorRes;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.Template3XBaseInfo;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.Template2;
import com.wellatro.news.ui.newslist.data.template.Template3;
import com.wellatro.news.ui.newslist.data.template.TemplateBottom;
import com.wellatro.nightmode.widget.YdImageView;
import com.wellatro.nightmode.widget.YdTextView;

public class TemplateViewHolder2<T extends BaseTemplate> implements View.OnClickListener {

    /**
     * Supplies the context for resources and the feedback dialog, and receives click and feedback
     * events.
     */
    public final TemplatePresenter<T> callbackHolder;
    public T template;
    public boolean maskVisible;
    public TemplateBottom bottom;
    /**
     * True for Template2 and Template3, which use the layout-dependent text logic; false for
     * Template3XBaseInfo, which shows both texts directly.
     */
    public boolean useRichLayout;

    public final YdTextView typeWithBgView;
    public final YdTextView typeWithoutBgView;
    public final YdTextView text1View;
    public final YdTextView text2View;
    /**
     * Id of the view the tag container was last anchored to. Starting at -1, which no anchor
     * equals, makes the first bind apply the layout even when the anchor is 0.
     */
    public int currentAlignment = -1;
    public final View tagContainer;
    public final YdImageView toggleButton;
    public final View maskView;

    public TemplateViewHolder2(TemplatePresenter callbackHolder, ViewGroup view) {
        this.callbackHolder = callbackHolder;
        this.typeWithBgView = (YdTextView) view.findViewById(R.id.template_type_with_bg);
        this.typeWithoutBgView = (YdTextView) view.findViewById(R.id.template_type_without_bg);
        this.text1View = (YdTextView) view.findViewById(R.id.template_text1);
        this.text2View = (YdTextView) view.findViewById(R.id.template_text2);
        this.tagContainer = view.findViewById(R.id.tag_container);
        this.toggleButton = (YdImageView) view.findViewById(R.id.btnToggle);
        this.maskView = view.findViewById(R.id.mask);
    }

    public void bind(T template) {
        // Any other template type is ignored, and the views keep whatever the previous bind
        // showed.
        if (template instanceof Template2 || template instanceof Template3 || template instanceof Template3XBaseInfo) {
            this.template = template;
            maskVisible = !template.newsFeedBackFobidden;
            if (template instanceof Template2) {
                bottom = ((Template2) template).bottom;
                useRichLayout = true;
            } else if (template instanceof Template3) {
                bottom = ((Template3) template).bottom;
                useRichLayout = true;
            } else if (template instanceof Template3XBaseInfo) {
                bottom = ((Template3XBaseInfo) template).bottom;
                useRichLayout = false;
            }

            // template and maskVisible are already updated here, but with no bottom the views and
            // the mask listener stay as before.
            if (bottom == null) {
                return;
            }
            int leftAlignId = bindLeftIcon();
            // Skips redoing the layout params when the anchor is unchanged; for example, two cards
            // in a row that both show a label with a background keep template_type_with_bg, and
            // only their content is rebound.
            if (currentAlignment != leftAlignId) {
                currentAlignment = leftAlignId;
                updateTagContainerLayout(leftAlignId);
            }

            bindTexts();
            updateToggleVisibility();
        }
    }

    /**
     * Returns the id of the visible label view, or 0 when the label text is empty and both label
     * views are hidden. The result becomes the constraint anchor in updateTagContainerLayout. The
     * white resource is passed to ColorParser2 as the fallback text colour.
     */
    public final int bindLeftIcon() {
        if (TextUtils.isEmpty(bottom.leftIconText)) {
            typeWithoutBgView.setVisibility(View.GONE);
            typeWithBgView.setVisibility(View.GONE);

            return 0;
        } else if (bottom.leftIconHasBg) {
            typeWithoutBgView.setVisibility(View.GONE);
            typeWithBgView.setVisibility(View.VISIBLE);
            Drawable backgroundDrawable = buildLabelBackground();
            typeWithBgView.setBackgroundDrawable(backgroundDrawable);
            typeWithBgView.setText(bottom.leftIconText);
            typeWithBgView.setTextColor(ColorParser2.parseColor(bottom.leftIconTextColor, R.color.white_ffffff));
            return R.id.template_type_with_bg;
        } else {
            typeWithoutBgView.setVisibility(View.VISIBLE);
            typeWithBgView.setVisibility(View.GONE);
            typeWithoutBgView.setText(bottom.leftIconText);
            typeWithoutBgView.setTextColor(ColorParser2.parseColor(bottom.leftIconTextColor, R.color.white_ffffff));
            return R.id.template_type_without_bg;
        }
    }

    /**
     * Reuses the GradientDrawable stored in the label's tag, so repeated binds recolour one
     * drawable instead of allocating a new one; shape and corner radius are set only when it is
     * first created.
     */
    public final Drawable buildLabelBackground() {
        GradientDrawable background;
        if (typeWithBgView.getTag() instanceof GradientDrawable) {
            background = (GradientDrawable) typeWithBgView.getTag();
        } else {
            background = new GradientDrawable();
            background.setShape(GradientDrawable.RECTANGLE);
            background.setCornerRadius(callbackHolder.getContext().getResources().getDimensionPixelSize(R.dimen.label_radius));
            typeWithBgView.setTag(background);
        }
        // An empty background string gives a transparent fill; otherwise the parsed colour is
        // used, with the list-card blue resource passed as the fallback.
        if (TextUtils.isEmpty(bottom.leftIconBg)) {
            background.setColor(Color.TRANSPARENT);
        } else {
            background.setColor(ColorParser2.parseColor(bottom.leftIconBg, R.color.blue_in_news_list_card));
        }

        return background;
    }

    @Override
    public void onClick(View view) {
        // This class registers itself only on the mask, and only while maskVisible is true; any
        // other view id is treated as a click on the whole template.
        if (view.getId() == R.id.mask) {
            DislikeFeedbackProvider provider = new DislikeFeedbackProvider();
            provider.showDislikeFeedback(callbackHolder.getContext(), template, toggleButton, new ResultCallback15<ConfigItem>() {
                @Override
                public void onResult(ConfigItem configItem) {
                    // The chosen item is handled first, then afterFeedback runs for the same
                    // template.
                    if (callbackHolder != null) {
                        callbackHolder.handleFeedback(template, configItem);
                        callbackHolder.afterFeedback(template);
                    }
                }
            });

        } else {
            callbackHolder.onTemplateClick(template);
            callbackHolder.afterTemplateClick(template);
        }
    }

    public final void updateToggleVisibility() {
        // Without a toggle button, the mask listener is left unchanged as well.
        if (toggleButton == null) {
            return;
        }
        if (maskVisible) {
            toggleButton.setVisibility(View.VISIBLE);
            if (maskView != null) {
                maskView.setOnClickListener(this);
            }
        } else {
            toggleButton.setVisibility(View.GONE);
            if (maskView != null) {
                maskView.setOnClickListener(null);
            }
        }
    }

    /**
     * Shows text2 only when text1 fits. After text1's first layout pass, text2 becomes visible if
     * text1's first line has no ellipsis, and after its own layout it is hidden again if its first
     * line is ellipsized. Until those passes run, text2 keeps its earlier visibility.
     */
    public final void bindText1Views() {
        if (!TextUtils.isEmpty(bottom.text1)) {
            text1View.setVisibility(View.VISIBLE);
            text1View.setText(bottom.text1);
            text1View.setTextColor(ColorParser2.parseColor(bottom.text1Color, resolveSubTitleColorRes()));

            text1View.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Each listener removes itself on its first call, so the check runs once per
                    // bind; the removal method has a different name before API 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        text1View.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        text1View.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }

                    // A null layout means text1 has not been laid out; this is treated like
                    // truncation and hides text2.
                    if (text1View.getLayout() != null && text1View.getLayout().getEllipsisCount(0) == 0) {//没出现省略
                        if (!TextUtils.isEmpty(bottom.text2)) {
                            text2View.setVisibility(View.VISIBLE);
                            text2View.setText(bottom.text2);
                            text2View.setTextColor(ColorParser2.parseColor(bottom.text2Color, resolveSubTitleColorRes()));

                            text2View.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @Override
                                public void onGlobalLayout() {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        text2View.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        text2View.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }

                                    if (text2View.getLayout() != null) {
                                        if (text2View.getLayout().getEllipsisCount(0) > 0) {//出现省略
                                            text2View.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });

                        } else {
                            text2View.setVisibility(View.GONE);
                        }
                    } else {//未布局或出现省略
                        text2View.setVisibility(View.GONE);
                    }
                }
            });
        } else {
            text1View.setVisibility(View.GONE);
            text2View.setVisibility(View.GONE);
        }
    }

    /**
     * Shows each text independently, without checking width.
     */
    public final void bindPlainTexts() {
        if (!TextUtils.isEmpty(bottom.text1)) {
            text1View.setVisibility(View.VISIBLE);
            text1View.setText(bottom.text1);
            text1View.setTextColor(ColorParser2.parseColor(bottom.text1Color, resolveSubTitleColorRes()));
        } else {
            text1View.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(bottom.text2)) {
            text2View.setVisibility(View.VISIBLE);
            text2View.setText(bottom.text2);
            text2View.setTextColor(ColorParser2.parseColor(bottom.text2Color, resolveSubTitleColorRes()));
        } else {
            text2View.setVisibility(View.GONE);
        }
    }

    public final void bindTexts() {
        if (useRichLayout) {
            bindText1Views();
        } else {
            bindPlainTexts();
        }
    }

    /**
     * An id of 0 is ConstraintLayout's parent id. With no label, the container sits at the
     * parent's left edge with no margin; otherwise it is centred vertically on the label and
     * placed 9dp to its right.
     */
    public final void updateTagContainerLayout(int rootViewId) {
        int margin;

        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) tagContainer.getLayoutParams();
        layoutParams.topToTop = rootViewId;
        layoutParams.bottomToBottom = rootViewId;

        if (rootViewId == 0) {//左侧没有元素
            layoutParams.leftToLeft = 0;
            layoutParams.leftToRight = ConstraintLayout.LayoutParams.UNSET;
            margin = 0;
        } else {
            layoutParams.leftToLeft = ConstraintLayout.LayoutParams.UNSET;
            layoutParams.leftToRight = rootViewId;
            margin = ScreenUtil.dpToPx(9.0F);
        }

        layoutParams.leftMargin = margin;
        tagContainer.setLayoutParams(layoutParams);

        // The toggle gets the same vertical anchor, so it lines up with the label row.
        if (toggleButton != null) {
            layoutParams = (ConstraintLayout.LayoutParams) toggleButton.getLayoutParams();
            layoutParams.topToTop = rootViewId;
            layoutParams.bottomToBottom = rootViewId;
            toggleButton.setLayoutParams(layoutParams);
        }
    }


    /**
     * Chooses the night or day subtitle colour resource, used as the fallback colour for both
     * texts.
     */
    @ColorRes
    public final int resolveSubTitleColorRes() {
        int colorRes;
        if (NightModePrefs.getInstance().isNightMode()) {
            colorRes = R.color.subTitle_dark_text_nt;
        } else {
            colorRes = R.color.subTitle_dark_text;
        }

        return colorRes;
    }
}
