/*
 * Hosts a filter panel inside a card, with a toggle that opens and closes the panel, and forwards
 * the options the user picks to the category list presenter. bindItem stores the bean, and
 * bindFilter then builds a FilterScrollDelegate from the bean's adapter data, clears the container
 * and inserts the delegate's first view. The open or closed state lives in the static expanded
 * flag, so every instance shares it, and a rebound card starts in whatever state the last toggle
 * left. The toggle's click handler works through the delegate created by bindFilter.
 */
package com.wellatro.news.ui.newslist.newstructure.xima.viewholder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.oppo.news.R;
import com.wellatro.customwidgets.filter.view.FilterCheckedTextView;
import com.wellatro.news.ui.newslist.newstructure.xima.bean.XiMaFilterBean;
import com.wellatro.news.ui.newslist.newstructure.xima.category.list.presentation.XimaCategoryListPresenter;
import com.wellatro.terra.BaseViewHolder;

import java.util.List;

import unnamed.DataCallback;
import unnamed.FilterScrollDelegate;
import unnamed.PopupAdController;

public class XiMaFMCategoryFilterHolder extends BaseViewHolder<XiMaFilterBean> implements DataCallback {
    /**
     * This field is static, so it is shared by all instances and kept across rebinds. initViews
     * and bindFilter read it, and the toggle flips it.
     */
    public static boolean expanded = false;
    private FrameLayout container;
    private FilterCheckedTextView toggle;
    private View divider;
    private PopupAdController adapter;
    private List<List<XiMaFilterBean.FilterItem>> groups;
    private Context context;
    private XiMaFilterBean filter;

    private XimaCategoryListPresenter presenter;

    public XiMaFMCategoryFilterHolder(ViewGroup parent, XimaCategoryListPresenter presenter) {
        super(parent, R.layout.card_xima_fm_filter);
        context = parent.getContext();
        this.presenter = presenter;
        initViews();
    }

    private void initViews() {
        container = (FrameLayout) findView(R.id.frameLayoutContainer);
        toggle = (FilterCheckedTextView) findView(R.id.filter_controller);
        // The label follows the shared flag. Only bindFilter brings
        // the divider in line with the flag.
        toggle.setSelected(true);
        toggle.setText(expanded ? R.string.xima_filter_close : R.string.xima_filter_open);
        divider = findView(R.id.card_divide);

        toggle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening shows the divider and refreshes the delegate; closing closes the
                // delegate and hides the divider.
                expanded = !expanded;
                if (expanded) {
                    divider.setVisibility(View.VISIBLE);
                    toggle.setText(R.string.xima_filter_close);
                    adapter.refresh();
                } else {
                    toggle.setText(R.string.xima_filter_open);
                    adapter.close();
                    divider.setVisibility(View.GONE);
                }
            }
        });
    }

    private void bindFilter() {
        if (filter == null) {
            return;
        }

        groups = filter.getAdapterData();
        // A new delegate is made on each bind, with this holder as its result callback, so
        // onResult receives the selections for the current bean.
        adapter = new FilterScrollDelegate<>(context, "", groups, this);
        // Clearing first makes obtainChild inflate a fresh view from the new delegate instead of
        // returning the previous bean's child at index 0.
        container.removeAllViews();
        attachChild(0);
        // Only the closed state is applied here; when expanded is true, the delegate and divider
        // are left as they were built.
        if (!expanded) {
            adapter.close();
            divider.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResult(List selected) {
        // The same selection list goes to both presenter calls, options first and then filters.
        presenter.applyFilterOptions(selected);
        presenter.applyFilters(selected);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Reuses a child already at that index, or else asks the delegate to inflate one into the
     * container.
     */
    private View obtainChild(int position) {
        View child = container.getChildAt(position);
        return child != null ? child : adapter.inflateView(position, container);
    }

    private void attachChild(int position) {
        // The delegate's view type for the position is passed on and used as the child's bottom
        // margin in pixels.
        insertChild(position, obtainChild(position), adapter.getViewType(position));
    }

    private void insertChild(int position, View view, int margin) {
        // Rejects a null view, a position below 0 or a position above the delegate's count; a
        // position equal to the count is allowed.
        if (view == null || position > adapter.getCount() || position < 0) {
            throw new IllegalStateException("the view at " + position + " cannot be null");
        }

        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        params.bottomMargin = margin;
        container.addView(view, position, params);
    }

    @Override
    public void bindItem(XiMaFilterBean bean) {
        super.bindItem(bean);
        filter = bean;
        bindFilter();
    }
}
