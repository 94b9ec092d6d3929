/*
 * Recycler-holder form of the interest-selection card: it lays chips out in rows of up to 4, 5 and
 * 4, toggles them on tap and submits the choice with the confirm button. An InterestCardData built
 * with this holder keeps the selection, and each chip's tag is its index in the full list. Chip
 * and button styles are recomputed from that state. While the holder is attached, a
 * local-broadcast receiver for the night-mode switch action restyles the chips; onAttach registers
 * it and onDetach removes it. Confirming reports the card through the inherited actionHelper.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.data.InterestSelectCard;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.CardActionPresenter;
import unnamed.InterestConfigManager;
import unnamed.InterestCardData;
import unnamed.InterestSelectionView;
import unnamed.LogUtils;
import unnamed.NightModePrefs;
import unnamed.ScreenUtil;
import unnamed.ToastUtil;

public class InterestSelectCardViewHolder extends BaseItemViewHolderWithExtraData<InterestSelectCard, CardActionPresenter<InterestSelectCard>>
        implements View.OnClickListener, InterestSelectionView {
    public YdTextView confirmButton;
    public ViewGroup oneLineContainer, twoLineContainer, threeLineContainer;
    /**
     * Created in the constructor after findViews, and never replaced, so it keeps its state across
     * binds; updateInterests swaps in each new list.
     */
    public final InterestCardData selectManager;
    public InterestSelectCard interestCard;
    /**
     * Replaced on each onAttach; onDetach unregisters whichever instance was created last.
     */
    public BroadcastReceiver nightModeReceiver;
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag set in fillLayout is the chip's index in the whole list, which is the index
            // getItem expects.
            int clickPosition = (int) v.getTag();
            if (selectManager.getItem(clickPosition) != null) {
                boolean select = !selectManager.getItem(clickPosition).isSelected();
                // The new state is stored before the button check below, so isSelectionMode
                // reflects this toggle.
                selectManager.setSelected2(clickPosition, select);
                confirmButton.setBackgroundResource(selectManager.isSelectionMode() ? R.drawable.shape_solid_lr_radius_20dp_ef522e : R.drawable.shape_solid_lr_radius_20dp_4cef522e);
                updateItemSelected(v, select);
            }
        }
    };

    public InterestSelectCardViewHolder(ViewGroup parent) {
        // Inflates the shared card layout and passes a new CardActionPresenter to the base class.
        super(parent, R.layout.card_interest_choice_card_view, CardActionPresenter.create());
        findViews();
        selectManager = new InterestCardData(this);
    }

    public final void registerNightModeReceiver() {
        // Night-mode switches arrive as a local broadcast, and each one triggers a full chip
        // restyle.
        nightModeReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                onNightModeChanged();
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.wellatro.nightmode.util.ACTION_NIGHTMODE_SWITCH");
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(nightModeReceiver, filter);
    }

    public void onNightModeChanged() {
        refreshAllGroups();
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The receiver is registered only while attached, so a detached holder gets no broadcasts.
        registerNightModeReceiver();
    }

    @Override
    public void onDetach() {
        // Unregisters before the base detach runs; this relies on onAttach having set
        // nightModeReceiver.
        LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(nightModeReceiver);
        super.onDetach();
    }

    public final void refreshAllGroups() {
        refreshChildrenState(oneLineContainer);
        refreshChildrenState(twoLineContainer);
        refreshChildrenState(threeLineContainer);
    }

    @Override
    public void updateItemSelected(View item, boolean selected) {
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
        if (NightModePrefs.getInstance().isNightMode()) {
            tvItem.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_777777);
            tvItem.setTextColor(getResources().getColor(R.color.interest_card_textview_color_nt));
        } else {
            tvItem.setBackgroundResource(R.drawable.shape_stroke_lr_radius_20dp_999999);
            tvItem.setTextColor(getResources().getColor(R.color.interest_card_textview_color));
        }
    }

    @Override
    public void bind(InterestSelectCard card, AdvertisementCardDelegate extraData) {
        super.bind(card, extraData);
        // Delegates to the Card overload using the holder's current adapter position.
        bind(card, getLayoutPosition());
    }

    public void bind(Card card, int pos) {
        if (!(card instanceof InterestSelectCard)) {
            return;
        }
        interestCard = (InterestSelectCard) card;
        LogUtils.verbose("InterestSelectCardView", "init--data");
        // Only the selection object gets the list here; the rows are rebuilt when setData is
        // called through InterestSelectionView.
        selectManager.updateInterests(interestCard.mDataList);
    }

    /**
     * 展示所有的interest 数据，每组数据分为4、5、4的布局
     *
     * @param list 待展示list 数据
     */
    @Override
    public void setData(List<InterestBean> list) {
        // Indices 0-3, 4-8 and 9-12 go to the three rows. With 6 items the rows hold 4, 2 and 0
        // chips.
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
        // Clears the row before the bounds check, so a recycled holder never keeps chips from a
        // longer earlier list.
        layout.removeAllViews();
        int allSize = list.size();
        for (int i = 0; i < counts; i++) {
            TextView one = new YdTextView(getContext());
            int tagIndex = start + i;
            // The first index past the list ends this row. For 6 items the second row stops when i
            // is 2, and the third row stops at once.
            if (tagIndex >= allSize) {
                return;
            }
            String text = list.get(tagIndex).getContent();
            one.setText(text);
            one.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            // Texts with at least four characters use 12dp of side padding; shorter, null or empty
            // texts use 14dp.
            if (!TextUtils.isEmpty(text) && text.length() >= 4) {
                one.setPadding(ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(7), ScreenUtil.dpToPx(12), ScreenUtil.dpToPx(7));
            } else {
                one.setPadding(ScreenUtil.dpToPx(14), ScreenUtil.dpToPx(7), ScreenUtil.dpToPx(14), ScreenUtil.dpToPx(7));
            }

            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            layout.addView(one);
            // Chips after the first get a 12dp left margin, so the first chip sits flush with the
            // row edge.
            if (i != 0) {
                lp.leftMargin = ScreenUtil.dpToPx(12);
            }
            one.setLayoutParams(lp);
            one.setTag(tagIndex);
            one.setOnClickListener(itemClickListener);
        }
    }

    public final void findViews() {
        // Resolved through the holder's findView on the inflated item view; the confirm button
        // must exist, because its listener is set right away.
        oneLineContainer = (ViewGroup) findView(R.id.one_line);
        twoLineContainer = (ViewGroup) findView(R.id.two_line);
        threeLineContainer = (ViewGroup) findView(R.id.three_line);
        confirmButton = (YdTextView) findView(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tvConfirm) {
            // Outside selection mode the confirm tap only shows a hint toast.
            if (!selectManager.isSelectionMode()) {
                ToastUtil.showToastById(R.string.interest_card_wrong_click, false);
            } else {
                String interest = getResources().getString(R.string.interest_card_title);
                // The selection is submitted first; then the config manager is notified and the
                // card action is reported.
                selectManager.submit(0L, interest);
                InterestConfigManager.getInstance().onInterestShown();
                submitInterest();
            }
        }
    }

    public final void submitInterest() {
        // Passes the whole item view and the bound card, then asks the presenter to refresh.
        actionHelper.onItemClick(itemView, interestCard);
        actionHelper.refresh();
    }

    public final void refreshChildrenState(@NonNull ViewGroup parent) {
        if (parent == null) {
            return;
        }
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast and the int tag rely on fillLayout being the only source of children.
            YdTextView one = (YdTextView) parent.getChildAt(i);
            int tagIndex = (int) one.getTag();
            if (selectManager.getItem(tagIndex) != null) {
                boolean selected = selectManager.getItem(tagIndex).isSelected();
                // The same value is written once per child that has an item, so a refresh leaves
                // the button consistent with isSelectionMode.
                confirmButton.setBackgroundResource(selectManager.isSelectionMode() ? R.drawable.shape_solid_lr_radius_20dp_ef522e : R.drawable.shape_solid_lr_radius_20dp_4cef522e);
                updateItemSelected(one, selected);
            }
        }
    }

}
