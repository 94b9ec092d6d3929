/*
 * Shows a grid of interest chips, lets the user toggle them and reports either the choice or a
 * skip, together with how long the screen was open. onViewCreated reads page and gender from the
 * arguments, binds the views, has a CrowdAnswerPresenter load the interests for them and then
 * starts the timer. setData builds one chip per interest and tags each with its list index, so the
 * click listener can toggle that item in the presenter and on screen. Confirming submits and sets
 * claimed; otherwise onDestroy reports a skip before releasing the presenter.
 */
package unnamed;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.customwidgets.layout.FlowLayoutWithGravity;
import com.wellatro.news.data.InterestBean;
import com.wellatro.news.image.YdNetworkImageView;

import java.util.List;

public class InterestFragment extends Fragment implements
        View.OnClickListener, InterestSelectionView {
    public View progressBar;
    public TextView confirmButton;
    public FlowLayoutWithGravity interestLayout;
    public CrowdAnswerPresenter presenter;

    public long startTime;
    /**
     * Set by confirm so that onDestroy does not also report a skip.
     */
    public boolean claimed;

    /**
     * Both stay 0 when the fragment has no arguments.
     */
    public int page = 0;
    public int gender = 0;

    public static String getTitleText() {
        return ResourceUtils.getString(R.string.customize_what_interests_you);
    }

    public static InterestFragment newInstance(int page, int gender) {
        Bundle args = new Bundle();
        InterestFragment fragment = new InterestFragment();
        args.putInt("page", page);
        args.putInt("gender", gender);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Reuses an existing presenter and only replaces its interest list.
     */
    public void loadData() {
        if (presenter == null) {
            presenter = new CrowdAnswerPresenter(this);
        }
        List<InterestBean> interests = InterestConfigManager.getInstance().getInterests(page, gender);
        presenter.setInterests(interests);
    }

    /**
     * Dereferences presenter without a null check, so it may run only after loadData has created
     * it.
     */
    public final void updateConfirmState() {
        boolean canConfirm = presenter.isSelectionMode();
        confirmButton.setEnabled(canConfirm);
    }

    public final void readArguments() {
        if (getArguments() == null) {
            return;
        }

        Bundle bundle = getArguments();
        page = bundle.getInt("page");
        gender = bundle.getInt("gender");
    }

    /**
     * Milliseconds since onViewCreated finished loading; the same measure goes to both submit and
     * skip.
     */
    public final long elapsedTime() {
        return System.currentTimeMillis() - startTime;
    }

    public final void confirm() {
        claimed = true;
        presenter.submit(elapsedTime(), getTitleText());

        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * The null checks let this run after the view or activity is gone, and an activity that is
     * already finishing is not finished again.
     */
    public void hideAndFinish() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
        if (getActivity() != null && !getActivity().isFinishing()) {
            getActivity().finish();
        }
    }

    /**
     * The tag is the index set in createChipView; a click flips that item's selection in the
     * presenter and on the clicked view, and does nothing when the presenter or the item is
     * missing.
     */
    public final View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int index = (Integer) v.getTag();
            if (presenter != null && presenter.getItem(index) != null) {
                boolean newState = !presenter.getItem(index).isSelected();
                presenter.setSelected2(index, newState);
                updateItemSelected(v, newState);
            }
        }
    };

    public final void bindViews(View view) {
        if (view == null) {
            return;
        }

        progressBar = view.findViewById(R.id.progressBar_layout);
        confirmButton = (TextView) view.findViewById(R.id.tvConfirm);
        confirmButton.setOnClickListener(this);

        interestLayout = (FlowLayoutWithGravity) view.findViewById(R.id.flowLayout);
        interestLayout.setOnClickListener(this);
        // At most three chips per line, matching the width computed in createChipView.
        interestLayout.setLineMaxCount(3);

        ((YdNetworkImageView) view.findViewById(R.id.coin_interest_icon))
                .setLocalImageDrawable(ResourceUtils.getDrawable(R.drawable.coin_interest_icon));
        progressBar.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvConfirm:
                confirm();
                break;
            default:
                break;
        }
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.interest_coin_fragment, container, false);
    }

    @Override
    public void onDestroy() {
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }

        if (!claimed && presenter != null) {
            presenter.skip(elapsedTime(), getTitleText());
        }

        if (presenter != null) {
            presenter.release();
        }
        super.onDestroy();
    }

    /**
     * Arguments are read before loadData because getInterests uses page and gender, and views are
     * bound first so chips have a layout to go into. startTime is set last, so loading time is not
     * counted.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        readArguments();
        bindViews(view);
        loadData();
        startTime = System.currentTimeMillis();
    }

    @Override
    public void setData(List<InterestBean> data) {
        if (data == null) {
            return;
        }

        // Entries skipped by createChipView still use up their index, so each chip's tag keeps
        // matching its position in data.
        interestLayout.removeAllViews();
        for (int i = 0, size = data.size(); i < size; i++) {
            InterestBean bean = data.get(i);
            View chipView = createChipView(interestLayout, i, bean);
            if (chipView != null) {
                interestLayout.addView(chipView);
            }
        }
        updateConfirmState();
    }

    @Override
    public void updateItemSelected(View rootView, boolean selected) {
        rootView.setSelected(selected);
        updateConfirmState();
    }

    @Nullable
    public final View createChipView(ViewGroup parentView, final int i, InterestBean bean) {
        // Returns null for a missing bean, empty content or no parent, and setData then adds
        // nothing for that entry.
        if (bean == null || TextUtils.isEmpty(bean.getContent()) || parentView == null) {
            return null;
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View chipView = inflater.inflate(R.layout.item_choose_interest, parentView, false);

        // Three chips per line across the shorter screen side
        ViewGroup.LayoutParams layoutParams = chipView.getLayoutParams();
        int screenMin = Math.min(ScreenUtil.getScreenWidth(), ScreenUtil.getScreenHeight());
        // Example: a shorter side of 1080 px with 20 dp equal to 60 px gives (1080 - 60) / 3 = 340
        // px per chip, with integer division dropping any remainder.
        layoutParams.width = (screenMin - ScreenUtil.dipToPx(20.0f)) / 3;

        chipView.setLayoutParams(layoutParams);
        TextView tvInterest = (TextView) chipView.findViewById(R.id.item_choose_interest_text_view);
        tvInterest.setText(bean.getContent());
        tvInterest.setSelected(bean.isSelected());
        tvInterest.setOnClickListener(itemClickListener);
        tvInterest.setTag(i);
        return chipView;
    }
}
