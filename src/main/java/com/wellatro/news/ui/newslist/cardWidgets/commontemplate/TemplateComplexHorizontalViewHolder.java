/*
 * Shows a row of sub-templates in a horizontal inner list under an optional header. bind sets up
 * the header and bottom margin, swaps the spacing decoration, feeds the layer's subTemplates into
 * a TemplateAdapter and attaches the end-aware snap helper only when the layer has itemMore.
 * Exposure is reported 500 ms after attach and each time a list it listens to goes idle. The inner
 * list is always listened to, and the outer list only while attached. Each visible one-layer child
 * is reported whole; for two-layer children, each on-screen TemplateBindable is reported with its
 * index. Touches past the last item are forwarded to the adapter.
 */
package com.wellatro.news.ui.newslist.cardWidgets.commontemplate;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTopLayer;
import com.wellatro.news.ui.newslist.data.template.TemplateComplexTwoLayer;
import com.wellatro.news.ui.newslist.newstructure.common.adapter.RefreshData;
import com.wellatro.news.ui.newthememode.TouchEventDealSelfRecyclerView;

import java.util.TreeMap;

import unnamed.SpacingItemDecoration;
import unnamed.AdvertisementCardDelegate;
import unnamed.TemplatePresenter;
import unnamed.ExposeReporter;
import unnamed.ViewVisibilityUtil;
import unnamed.ScreenUtil;
import unnamed.TemplateAdapter;
import unnamed.EndAwareSnapHelper;
import unnamed.TemplateBindable;

public class TemplateComplexHorizontalViewHolder extends BaseTemplateViewHolder<TemplateComplexTopLayer, TemplatePresenter<TemplateComplexTopLayer>>
        implements TouchEventDealSelfRecyclerView.OnLastItemVisibleListener {

    /**
     * Reused on every report and refilled by ViewVisibilityUtil.calculateVisibleItems; only
     * visibleItemViews is read afterwards.
     */
    public final TreeMap<Integer, ViewVisibilityUtil.ItemInfo> visibleItemViews = new TreeMap<>();
    public final TreeMap<Integer, ViewVisibilityUtil.ItemInfo> otherItemViews = new TreeMap<>();

    public TouchEventDealSelfRecyclerView contentRecyclerView;
    public TemplateAdapter adapter;
    public TemplateHeaderView<TemplateComplexTopLayer> headerView;
    public EndAwareSnapHelper loadMoreAttacher;
    public RecyclerView parentRecyclerView;
    /**
     * One listener instance serves both the inner list, added once in initViews, and the outer
     * list, added in onAttach and removed in onDetach.
     */
    public RecyclerView.OnScrollListener scrollListener;

    public TemplateComplexHorizontalViewHolder(ViewGroup parent) {
        super(parent, R.layout.template_horizontal, new TemplatePresenter<TemplateComplexTopLayer>());
        initViews(parent);
    }

    public TemplateComplexHorizontalViewHolder(ViewGroup parent, TemplatePresenter<TemplateComplexTopLayer> actionHelper) {
        super(parent, R.layout.template_horizontal, actionHelper);
        init();
        initViews(parent);
    }

    @Override
    public void onDataBound() {
        super.onDataBound();
    }

    public final void setBottomMargin(int height) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        // The argument is in dp: bindHeader passes 12 or 2, which become dp2px(12) or dp2px(2)
        // pixels below the row.
        params.bottomMargin = ScreenUtil.dp2px((float) height);
        itemView.setLayoutParams(params);
    }

    @Override
    public void bind(TemplateComplexTopLayer layer, AdvertisementCardDelegate item) {
        super.bind(layer, item);
        bindHeader();
        resetItemDecoration(layer);
        // Data goes in before setAdapter, so the adapter is already filled when the list attaches
        // it.
        adapter.setData(layer, getAdapterPosition(), actionHelper, layer.subTemplates);
        contentRecyclerView.setAdapter(adapter);
        if (layer.itemMore) {
            // Snapping to the end is only wanted when the layer offers more items.
            loadMoreAttacher.attachToRecyclerView(contentRecyclerView);
        } else {
            // Attaching to null detaches the helper from the list, which a recycled holder needs
            // when its new layer has no itemMore.
            loadMoreAttacher.attachToRecyclerView(null);
        }
    }

    public final void resetItemDecoration(TemplateComplexTopLayer layer) {
        int count = contentRecyclerView.getItemDecorationCount();
        for (int i = 0; i < count; i++) {
            contentRecyclerView.removeItemDecorationAt(i);
        }
        // Third spacing value is 0 when the layer has itemMore, otherwise 15dp like the second.
        contentRecyclerView.addItemDecoration(new SpacingItemDecoration(ScreenUtil.dp2px(6f),
                ScreenUtil.dp2px(15f), layer.itemMore ? 0 : ScreenUtil.dp2px(15f)));
    }


    public final void bindHeader() {
        // Template 1004 has no header and a 2dp bottom margin, and every other template shows the
        // header with 12dp.
        if (item.template == 1004) {
            headerView.setVisibility(View.GONE);
            setBottomMargin(2);
        } else {
            headerView.setVisibility(View.VISIBLE);
            headerView.bindCard(item, false);
            // The presenter is passed as both the action callback and the logger.
            headerView.bindActions(actionHelper, actionHelper);
            setBottomMargin(12);
        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        // The first exposure report waits 500 ms, giving the inner list time to lay out its
        // children after attach.
        contentRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                reportVisibleItems();
            }
        }, 500);
        // Set only when the holder was created inside a RecyclerView, so the outer scroll may not
        // be tracked.
        if (parentRecyclerView != null) {
            parentRecyclerView.addOnScrollListener(scrollListener);
        }
    }

    @Override
    public void onClick(View v) {
        // The click is reported before opening. Scrollable templates also get the row's adapter
        // position.
        actionHelper.reportClick(item);
        if (item.canScroll()) {
            actionHelper.openScrollableTemplate(item, getAdapterPosition());
        } else {
            actionHelper.openTemplate(item);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        if (parentRecyclerView != null) {
            parentRecyclerView.removeOnScrollListener(scrollListener);
        }
    }

    public void initViews(ViewGroup parent) {
        // Any other parent leaves parentRecyclerView null, which onAttach and onDetach check.
        if (parent instanceof RecyclerView) {
            parentRecyclerView = (RecyclerView) parent;
        }
        headerView = (TemplateHeaderView) itemView.findViewById(R.id.template_header);
        contentRecyclerView = (TouchEventDealSelfRecyclerView) itemView.findViewById(R.id.template_recycler_view);
        contentRecyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
        contentRecyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        contentRecyclerView.setOnLastItemVisibleListener(this);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Reports only when scrolling settles, from either list; onScrolled adds nothing.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    reportVisibleItems();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        };
        contentRecyclerView.addOnScrollListener(scrollListener);
        adapter = new TemplateAdapter();
        loadMoreAttacher = new EndAwareSnapHelper();
        // Created with no extra offset and snap-to-end on, but not attached to any list until bind
        // sees itemMore.
        loadMoreAttacher.setExtraOffset(0);
        loadMoreAttacher.setSnapToEndEnabled(true);
        loadMoreAttacher.attachToRecyclerView(null);
        itemView.setOnClickListener(this);
    }

    @Override
    public void onLastItemScroll(MotionEvent ev, int drawXOffset, int viewWidth) {
        // Touches past the last item are handled by the adapter.
        adapter.handleMoreTouch(ev, drawXOffset, viewWidth);
    }

    public void reportVisibleItems() {
        // A threshold of 0 lets partly visible children count; the checks below also require a
        // ratio above 0.
        ViewVisibilityUtil.calculateVisibleItems(contentRecyclerView, visibleItemViews, otherItemViews, 0d);
        for (ViewVisibilityUtil.ItemInfo val : visibleItemViews.values()) {
            // Views the adapter did not tag with a template id are not reported.
            if (val == null || val.view == null || val.view.getTag(R.id.template_id) == null) {
                continue;
            }
            int itemViewType = (int) val.view.getTag(R.id.template_id);
            int adapterPosition = val.position;
            // The inner position indexes item.subTemplates directly, so the adapter's order must
            // match that list.
            if (val.visibleRatio > 0 && BaseTemplate.subTemplateLayerCount(itemViewType) == 1) {
                //单层
                reportExpose(itemData.refreshData, item, item.subTemplates.get(adapterPosition), getAdapterPosition(), val.position);
            } else if (val.visibleRatio > 0 && BaseTemplate.subTemplateLayerCount(itemViewType) == 2) {
                LinearLayout itemArea = (LinearLayout) val.view.getTag(R.id.template_item_area);
                // A missing item-area tag ends the whole scan, not just this child.
                if (itemArea == null) {
                    break;
                }
                TemplateComplexTwoLayer complexTwoLayer = (TemplateComplexTwoLayer) item.subTemplates.get(adapterPosition);
                // Counts only TemplateBindable children, so other views between them do not
                // shift the index into complexItems.
                int recyclerPosition = 0;
                for (int j = 0; j < itemArea.getChildCount(); j++) {
                    View subItemView = itemArea.getChildAt(j);
                    if (subItemView instanceof TemplateBindable) {
                        int[] location = new int[2];
                        subItemView.getLocationOnScreen(location);
                        // On-screen means overlapping 0 to screen width horizontally: x = -50 with
                        // width 100 ends at 50, so it counts; x equal to the screen width does
                        // not.
                        if (location[0] + subItemView.getWidth() > 0 && location[0] < ScreenUtil.getScreenWidth()) {
                            // Stops when there are more bindable views than complexItems, so get
                            // never goes out of range.
                            if (recyclerPosition >= complexTwoLayer.complexItems.size()) {
                                break;
                            }
                            reportSubItemExpose(itemData.refreshData, item,
                                    getAdapterPosition(), val.position, complexTwoLayer.complexItems.get(recyclerPosition), recyclerPosition);
                        }
                        // Incremented for off-screen views too, so each visible view keeps the
                        // index of its own complexItems entry.
                        recyclerPosition += 1;
                    }
                }
            }
        }
    }

    public final void reportExpose(RefreshData refreshData, BaseTemplate layer, BaseTemplate child, int position, int childPosition) {
        // One whole child: row layer, child template, row position and child position.
        ExposeReporter.getInstance().storeTemplateViewDefault(refreshData, layer, child, position, childPosition);
    }

    public final void reportSubItemExpose(RefreshData refreshData, BaseTemplate layer, int position,
                                          int childPosition, BaseTemplate subDoc, int subPosition) {
        // One entry of a two-layer child, adding the entry and its index to the row and child
        // positions.
        ExposeReporter.getInstance().storeTemplateView(refreshData, layer, subDoc,
                position, childPosition, subPosition);
    }


    @Override
    public void onSubscriptionChanged(boolean subscribed) {
        // A broadcast rebinds every child, so visited state is redrawn.
        adapter.notifyDataSetChanged();
    }

}
