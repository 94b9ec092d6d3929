/*
 * Drives a feed card that shows interest choices as toggleable tags, with a close button and a
 * done button. bind hands the card's interests to an InterestPresenter, and setData rebuilds the
 * tag grid from a list. Each tag click flips that item's selection in the presenter and re-checks
 * whether done is enabled. Close and done each report analytics, tell the presenter to skip or
 * submit with the elapsed time and the title, then run loadCard, which fires the item click,
 * updates the list and calls the subclass's trackSubmit. startTime is set only at construction, so
 * elapsed time spans the holder's life rather than one binding.
 */
package com.wellatro.news.ui.interestsplash.viewholder;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.ui.interestsplash.card.BaseChooseInterestCard;
import com.wellatro.news.ui.interestsplash.view.ChooseInterestView;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;

import java.util.HashMap;
import java.util.List;

import unnamed.AdvertisementCardDelegate;
import unnamed.AnalyticsReporter;
import unnamed.CardActionPresenter;
import unnamed.CardBinder;
import unnamed.GuestEnterReporter;
import unnamed.InterestPresenter;
import unnamed.InterestSelectionView;
import unnamed.NewsListView;
import unnamed.ScreenUtil;
import unnamed.ToastUtil2;

public abstract class BaseChooseInterestViewHolder<T extends BaseChooseInterestCard>
        extends BaseItemViewHolderWithExtraData<T, CardActionPresenter<T>>
        implements InterestSelectionView {

    /**
     * Created once in init and released in onDetach.
     */
    public InterestPresenter presenter;
    public long startTime;

    public BaseChooseInterestViewHolder(ViewGroup parent, int layoutId) {
        super(parent, layoutId, CardActionPresenter.<T>create());
        init();
    }

    /**
     * Milliseconds since construction, passed to skip and submit.
     */
    public long getElapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public String getTitleText() {
        // This title is sent along with skip and submit.
        return getContext4().getString(R.string.customize_what_interests_you);
    }

    public final void init() {
        presenter = new InterestPresenter(this);
        startTime = System.currentTimeMillis();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (presenter != null) {
            presenter.release();
        }
    }

    @Override
    public void setData(List<InterestBean> interestBeanList) {
        ChooseInterestView answerView = getChooseView();
        FlowLayoutWithGravity layoutWithGravity = answerView.getFlowLayout();
        // Caps each row at three tags, matching the tag width set in createChoiceView.
        layoutWithGravity.setLineMaxCount(3);
        // Clearing first keeps repeated calls from stacking duplicate tags.
        layoutWithGravity.removeAllViews();
        if (interestBeanList != null) {
            int size = interestBeanList.size();
            for (int i = 0; i < size; i++) {
                View view = createChoiceView(layoutWithGravity, i, interestBeanList.get(i));
                // Blank entries yield no view, but each tag keeps its list index, so positions
                // stay aligned with the presenter's items.
                if (view != null) {
                    layoutWithGravity.addView(view);
                }
            }
            // Done starts enabled only if the presenter already reports selection mode; a null
            // list disables it.
            answerView.getDoneView().setEnabled(presenter.isSelectionMode());
        } else {
            answerView.getDoneView().setEnabled(false);
        }
    }

    @Nullable
    public final View createChoiceView(ViewGroup layout, int position, InterestBean message) {
        // Entries with no text get no view.
        if (message == null || TextUtils.isEmpty(message.getContent())) {
            return null;
        }
        if (layout == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(getContext4());
        View view = inflater.inflate(R.layout.item_choose_interest, layout, false);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // three items per row
        layoutParams.width = (ScreenUtil.getScreenWidth() - ScreenUtil.dp2px(20.0F)) / 3;
        // For the width above: on a 1080 px screen where 20 dp is 60 px, each tag is (1080 - 60) /
        // 3 = 340 px, and integer division drops any remainder.
        view.setLayoutParams(layoutParams);
        TextView textView = (TextView) view.findViewById(R.id.item_choose_interest_text_view);
        textView.setText(message.getContent());
        textView.setSelected(message.isSelected());
        // Every tag shares one listener, and the position tag set next tells it which item was
        // hit.
        textView.setOnClickListener(itemClickListener);
        textView.setTag(position);
        return view;
    }

    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag holds the index set in createChoiceView; a view without an Integer tag would
            // fail this cast.
            int pos = (int) v.getTag();
            if (presenter != null && presenter.getItem(pos) != null) {
                // The new state is computed from the presenter's item, not from the view, so the
                // model decides and the view follows.
                boolean selected = !presenter.getItem(pos).isSelected();
                presenter.setSelected2(pos, selected);
                updateItemSelected(v, selected);
            }
        }
    };

    @Override
    public void updateItemSelected(View itemView, boolean isSelected) {
        itemView.setSelected(isSelected);
        // Checked again after every toggle, so done is enabled only while the presenter is in
        // selection mode.
        getChooseView().getDoneView().setEnabled(presenter.isSelectionMode());
    }

    public abstract ChooseInterestView getChooseView();

    @Override
    public void bind(final T card, @Nullable AdvertisementCardDelegate extraData) {
        super.bind(card, extraData);
        // The listeners below capture this card, so a rebind replaces them with listeners for the
        // new card.
        presenter.setInterests(card.getInterests());

        ChooseInterestView view = getChooseView();
        // Raw-typed reference for the static helpers below.
        final BaseChooseInterestViewHolder viewHolder = this;
        view.getCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick(viewHolder);
                presenter.skip(getElapsedTime(), getTitleText());
                loadCard(card);
            }
        });
        view.getDoneView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submitting also refreshes through the action presenter and shows a toast after
                // loadCard; closing does neither.
                onDoneClick(viewHolder);
                presenter.submit(getElapsedTime(), getTitleText());
                loadCard(card);
                ((CardActionPresenter) getPresenterOf(viewHolder)).refresh();
                ToastUtil2.showToast(getHolderContext(viewHolder), getHolderContextCopy(viewHolder).getString(R.string.submit_interests_tip));
            }
        });
    }

    public static void onCloseClick(BaseChooseInterestViewHolder holder) {
        holder.reportCrowdNo();
    }

    public static void onDoneClick(BaseChooseInterestViewHolder holder) {
        holder.reportCrowdYes();
    }


    /**
     * Returns the holder's actionHelper, which the done listener casts to CardActionPresenter to
     * call refresh.
     */
    public static CardBinder getPresenterOf(BaseChooseInterestViewHolder holder) {
        return holder.actionHelper;
    }

    public static Context getHolderContext(BaseChooseInterestViewHolder holder) {
        return holder.getContext4();
    }

    public static Context getHolderContextCopy(BaseChooseInterestViewHolder holder) {
        return holder.getContext4();
    }

    /**
     * @param card card item
     */
    public void loadCard(T card) {
        // The cast below assumes itemData.presenter is a NewsListView.
        actionHelper.onItemClick(itemView, card);

        ((NewsListView) itemData.presenter).getPresenter().updateData();

        // Runs for both skip and submit, since both paths go through loadCard.
        trackSubmit();
    }

    public abstract void trackSubmit();

    public final void reportCrowdNo() {
        GuestEnterReporter.reportInterestClick("crowdinterest", "no");
        reportContent("no");
    }

    public final void reportCrowdYes() {
        GuestEnterReporter.reportInterestClick("crowdinterest", "yes");
        reportContent("yes");
    }

    public void reportCrowdShow() {
        GuestEnterReporter.reportCrowdInterestEnter();
        reportContent("show");
    }

    public void reportContent(String content) {
        // An empty page name, which is the default here, turns this event off; subclasses turn it
        // on by overriding getPageName.
        if (TextUtils.isEmpty(getPageName())) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("content", content);
        AnalyticsReporter.reportEventWithParams((Context) null, getPageName(), map);
    }

    /**
     * Empty by default, which makes reportContent do nothing.
     */
    public String getPageName() {
        return "";
    }
}
