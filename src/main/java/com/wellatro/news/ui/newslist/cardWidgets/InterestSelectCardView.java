/*
 * Shows an interest-selection card whose chips sit in three rows of up to 4, 5 and 4, lets the
 * user toggle each chip, and submits the choice from the confirm button. Selection state lives in
 * an InterestCardData built with this view as its InterestSelectionView. Each chip carries its
 * index in the full list as its tag, so clicks and restyling can look the item up there. Chip and
 * button looks are always recomputed from that state, and the unselected look follows the
 * night-mode flag at call time. setItemData hands over the card's list, and setFuncCardViewHelper
 * must be called before confirming for the card action to be reported.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.nightmode.widget.YdLinearLayout;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.CardActionPresenter;
import unnamed.InterestCardData;
import unnamed.InterestConfigManager;
import unnamed.InterestSelectionView;
import unnamed.ListLayoutHelper;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.LogUtils;
import unnamed.ToastUtil;

public class InterestSelectCardView extends YdLinearLayout implements View.OnClickListener, InterestSelectionView, ListLayoutHelper.LayoutInflatedListener {
    public YdTextView confirmButton;
    public ViewGroup oneLineContainer, twoLineContainer, threeLineContainer;
    /**
     * Holds the per-item selection state that getItem looks up by chip index; setup creates it
     * only after findViews has resolved the containers and the confirm button.
     */
    public InterestCardData selectManager;
    public InterestSelectCard interestCard;
    /**
     * May stay null, in which case confirming still submits through selectManager but reports no
     * card click or refresh.
     */
    public CardActionPresenter funcCardHelper;
    /**
     * Shared by every chip that fillLayout builds; the tag is the position in the whole list, not
     * within the row, so the third chip of the second row has tag 6.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int clickPosition = (int) v.getTag();
            if (selectManager.getItem(clickPosition) != null) {
                // The new state is written back before any restyling, so the isSelectionMode check
                // below sees the updated selection.
                boolean select = !selectManager.getItem(clickPosition).isSelected();
                selectManager.setSelected2(clickPosition, select);
                confirmButton.setBackgroundResource(selectManager.isSelectionMode() ? R.drawable.shape_solid_lr_radius_20dp_ef522e : R.drawable.shape_solid_lr_radius_20dp_4cef522e);
                updateItemSelected(v, select);
            }
        }
    };

    public InterestSelectCardView(Context context) {
        super(context);
        setup(context);
    }

    public InterestSelectCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setup(context);
    }

    public InterestSelectCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context);
    }

    /**
     * Every constructor runs this exactly once, in this order: register with ListLayoutHelper for
     * onInflated, resolve the children, then create the selection object bound to this view.
     */
    public final void setup(Context context) {
        ListLayoutHelper.getInstance().registerListener(this);
        findViews();
        selectManager = new InterestCardData(this);
    }

    @Override
    public void setTheme(Resources.Theme theme) {
        super.setTheme(theme);
        // Re-applies all chip styles after a theme change, because the unselected look depends on
        // night mode.
        refreshAllGroups();
    }

    public final void refreshAllGroups() {
        refreshChildrenState(oneLineContainer);
        refreshChildrenState(twoLineContainer);
        refreshChildrenState(threeLineContainer);
    }

    @Override
    public void updateItemSelected(View item, boolean selected) {
        // Items that are not YdTextView are ignored. Selected chips get the highlighted stroke and
        // text color in both modes, and unselected chips go through applyNormalStyle.
        if (item instanceof YdTextView) {
            YdTextView tvItem = (YdTextView) item;
            if (!selected) {
                applyNormalStyle(tvItem);
            } else {
                tvItem.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_ef522e);
                tvItem.setTextColor(getResources().getColor(R.color.interest_card_textview_color_selected));
            }
        }
    }

    public final void applyNormalStyle(@NonNull YdTextView tvItem) {
        if (tvItem == null) {
            return;
        }
        // The flag is read on each call, so a refresh after a mode switch picks the matching
        // stroke and text color.
        if (NightModePrefs.getInstance().isNightMode()) {
            tvItem.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_777777);
            tvItem.setTextColor(getResources().getColor(R.color.interest_card_textview_color_nt));
        } else {
            tvItem.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_999999);
            tvItem.setTextColor(getResources().getColor(R.color.interest_card_textview_color));
        }
    }

    public void setFuncCardViewHelper(CardActionPresenter helper) {
        funcCardHelper = helper;
    }

    public void setItemData(Card card, int pos) {
        if (!(card instanceof InterestSelectCard)) {
            return;
        }
        interestCard = (InterestSelectCard) card;
        LogUtils.verbose("InterestSelectCardView", "init--data");
        // Only the selection object receives the list here; the chips themselves are rebuilt when
        // setData is called through InterestSelectionView.
        selectManager.updateInterests(interestCard.mDataList);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_interest_choice_card_view;
    }

    /**
     * 展示所有的interest 数据，每组数据分为4、5、4的布局
     *
     * @param list 待展示list 数据
     */
    @Override
    public void setData(List<InterestBean> list) {
        // The rows take list indices 0-3, 4-8 and 9-12. A 13-item list fills every row, and items
        // from index 13 on are never shown.
        fillLayout(list, 0, 4, (LinearLayout) oneLineContainer);
        fillLayout(list, 4, 5, (LinearLayout) twoLineContainer);
        fillLayout(list, 9, 4, (LinearLayout) threeLineContainer);
        refreshAllGroups();
    }

    /**
     * 填充布局
     *
     * @param list     传入的兴趣list
     * @param start    起始数据位置
     * @param counts   每组的数量
     * @param layout 兴趣list依附的Layout
     */
    public final void fillLayout(List<InterestBean> list, int start, int counts, LinearLayout layout) {
        if (layout == null) {
            return;
        }
        // The row is cleared before the bounds check, so a row that starts past the end of the
        // list ends up empty instead of keeping chips from an earlier list.
        layout.removeAllViews();
        int allSize = list.size();
        for (int i = 0; i < counts; i++) {
            TextView one = new YdTextView(getContext());
            int tagIndex = start + i;
            // Ends the row at the first index past the list. With 10 items the third row holds
            // only index 9 and stops when i reaches 1.
            if (tagIndex >= allSize) {
                return;
            }
            String text = list.get(tagIndex).getContent();
            one.setText(text);
            one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // Texts of four or more characters get 12dp of side padding instead of 14dp; a null or
            // empty text takes the 14dp branch.
            if (!TextUtils.isEmpty(text) && text.length() >= 4) {
                one.setPadding(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(7), ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(7));
            } else {
                one.setPadding(ScreenUtil.dpToPx(14), ScreenUtil.dpToPx(7), ScreenUtil.dpToPx(14), ScreenUtil.dpToPx(7));
            }

            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layout.addView(one);
            // Only chips after the first get a 12dp left gap, so each row starts flush with its
            // container.
            if (i != 0) {
                lp.leftMargin = ScreenUtil.dpToPx(12);
            }
            one.setLayoutParams(lp);
            one.setTag(tagIndex);
            one.setOnClickListener(itemClickListener);
        }
    }

    public final void findViews() {
        oneLineContainer = (ViewGroup) findViewById(R.id.one_line);
        twoLineContainer = (ViewGroup) findViewById(R.id.two_line);
        threeLineContainer = (ViewGroup) findViewById(R.id.three_line);
        confirmButton = (YdTextView) findViewById(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConfirm) {
            // Confirming outside selection mode only shows a hint toast and submits nothing.
            if (!selectManager.isSelectionMode()) {
                ToastUtil.showToastById(R.string.interest_card_wrong_click, false);
            } else {
                String interest = getResources().getString(R.string.interest_card_title);
                selectManager.submit(0L, interest);
                InterestConfigManager.getInstance().onInterestShown();
                submitInterest();
            }
        }
    }

    public final void submitInterest() {
        if (funcCardHelper != null) {
            funcCardHelper.onItemClick(this, interestCard);
            funcCardHelper.refresh();
        }
    }

    public final void refreshChildrenState(@NonNull ViewGroup parent) {
        if (parent == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // Assumes every child was built by fillLayout, so both the cast to YdTextView and the
            // int tag hold.
            YdTextView one = (YdTextView) parent.getChildAt(i);
            int tagIndex = (int) one.getTag();
            if (selectManager.getItem(tagIndex) != null) {
                boolean selected = selectManager.getItem(tagIndex).isSelected();
                // Rewritten for each child that has an item, with the same result every time; a
                // row with no children leaves the button untouched.
                confirmButton.setBackgroundResource(selectManager.isSelectionMode() ? R.drawable.shape_solid_lr_radius_20dp_ef522e : R.drawable.shape_solid_lr_radius_20dp_4cef522e);
                updateItemSelected(one, selected);
            }
        }
    }

    @Override
    public void onInflated() {
        // Uses the helper's list padding as the divider's left and right margin; the cast requires
        // the divider's parent to be a RelativeLayout.
        int horizontalMargin = getContext().getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) findViewById(R.id.middleDivider).getLayoutParams();
        lp.rightMargin = horizontalMargin;
        lp.leftMargin = horizontalMargin;
        findViewById(R.id.middleDivider).setLayoutParams(lp);
    }
}
