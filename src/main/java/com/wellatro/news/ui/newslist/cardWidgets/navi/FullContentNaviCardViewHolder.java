/*
 * Binds a FullContentNaviCard as a row of text tabs that scrolls sideways. It holds a horizontal
 * RecyclerView fed by the inner NaviTabAdapter. bind passes report info to the shared
 * FullContentNaviClickHelper, records whether the refresh came from hot, then gives the card's
 * content list to the adapter. Each tab is highlighted while its item's timestamp is non-zero and
 * differs from the value stored in AppSettings3. Clicking a tab stores that timestamp, which
 * clears the highlight on rebind. The click is then dispatched through the click helper and a
 * clickNaviTab analytics event is sent.
 */
package com.wellatro.news.ui.newslist.cardWidgets.navi;

import unnamed.ContextHolder4;
import android.content.ContentValues;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.FullContentNaviCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.omni.FullContentNaviClickHelper;
import com.wellatro.nightmode.widget.YdTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppConfig;
import unnamed.AppContextProvider;
import unnamed.AppSettings3;
import unnamed.AdvertisementCardDelegate;
import unnamed.ColorParser2;
import unnamed.DimensionUtils;
import unnamed.AnalyticsReporter;
import unnamed.TemplateEventHandler;

public class FullContentNaviCardViewHolder extends
        BaseItemViewHolderWithExtraData<FullContentNaviCard, TemplateEventHandler<FullContentNaviCard>> implements View.OnTouchListener {
    /**
     * Set in init; the touch handler asks this view's parent to stop or resume intercepting.
     */
    public RecyclerView recyclerView;

    public NaviTabAdapter adapter;

    /**
     * One helper for all tabs. bind refreshes its report info before the adapter gets new items.
     */
    public FullContentNaviClickHelper clickHelper =
            new FullContentNaviClickHelper("recTabs");
    /**
     * Passed to every tab click through clickWithFlag.
     */
    public int sourceType = 35;
    /**
     * Copied from the refresh data on each bind and read when a tab is clicked, not when it is
     * drawn.
     */
    public boolean fromHot;

    /**
     * Both constructors call this once, after super.
     */
    public final void init() {
        recyclerView = (RecyclerView)findView(R.id.recyclerView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext4(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        /**
         * 去除动画
         */
        recyclerView.setItemAnimator(null);
        // The decoration reads the adapter field, which is assigned below. That is fine because
        // offsets are only computed during layout, after setAdapter.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // Every tab but the last gets a 9dp gap on its right. With 4 items, positions 0–2
                // get the gap (2 ≤ 4−2) and position 3 gets none. A view with NO_POSITION (−1)
                // also passes this test and gets the gap.
                if (pos <= adapter.getItemCount() - 2) {
                    outRect.set(0, 0, DimensionUtils.dp2px(9.0F), 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });
        adapter = new NaviTabAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * No extra data is passed to the base class; bind supplies the context later.
     */
    public FullContentNaviCardViewHolder(View view) {
        super(view, null);
        init();
    }

    public FullContentNaviCardViewHolder(ViewGroup parent) {
        super(parent, R.layout.card_list_navi_tab, null);
        init();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // On press the parent is told not to steal the gesture, so a sideways drag stays with the
        // tab row. On release interception is allowed again. Returning false lets the event carry
        // on to normal handling.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            recyclerView.getParent().requestDisallowInterceptTouchEvent(false);
        }
        return false;
    }

    @Override
    public void bind(FullContentNaviCard item, AdvertisementCardDelegate actionContext) {
        // super.bind runs first. The adapter's click listeners read the base class's item field
        // (its group and channel ids), which the base presumably sets here.
        super.bind(item, actionContext);
        clickHelper.setReportInfo(actionContext);
        // actionContext.refreshData must be non-null here.
        fromHot = actionContext.refreshData.isFromHot;
        adapter.setItems(item.contentList);
    }

    public static class NaviTabViewHolder extends RecyclerView.ViewHolder {
        public NaviTabViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Not static, so it can reach the outer clickHelper, sourceType, fromHot and the bound card.
     */
    public class NaviTabAdapter extends RecyclerView.Adapter<NaviTabViewHolder> {
        public final List<FullContentNaviItem> items = new ArrayList<>();

        @Override
        public NaviTabViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Tabs are built in code: 28dp tall, as wide as their text, with 15dp side padding and
            // 13dp text.
            YdTextView tabView = new YdTextView(parent.getContext());
            RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DimensionUtils.dp2px(28.0F));
            tabView.setLayoutParams(params);
            tabView.setGravity(Gravity.CENTER);
            int padding = DimensionUtils.dp2px(15.0F);
            tabView.setPadding(padding, 0, padding, 0);
            tabView.setTextColorAttr(R.attr.title_text);
            tabView.setBackgroundAttr(R.attr.navigation_item_background);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            return new NaviTabViewHolder(tabView);
        }

        @Override
        public void onBindViewHolder(final NaviTabViewHolder holder, int position) {
            // A null entry returns early and keeps whatever the recycled view last showed.
            final FullContentNaviItem navItem = items.get(position);
            if (navItem == null) {
                return;
            }
            YdTextView itemView = (YdTextView)holder.itemView;
            itemView.setText(navItem.title);
            // Plain style when the timestamp is 0, or when it equals the value saved for this
            // (groupFromId, channelFromId, title). For example, a saved 1700 against an item
            // timestamp of 1700 is plain, while a new timestamp of 1800 is highlighted again.
            if (navItem.timestamp == 0l || navItem.timestamp == AppSettings3.getInstance().getLongByKeys(item.groupFromId, item.channelFromId, navItem.title)) {//为0表示无需高亮
                // Both branches touch the same attribute pair (clear here, add below), so a
                // recycled view never keeps the other state.
                itemView.clearStableAttrs(1L, 2L);
                itemView.setBackgroundAttr(R.attr.navigation_item_background);
                itemView.setTextColorAttr(R.attr.title_text);
            } else {
                // A missing or unparseable colour falls back to the given red resource.
                int normalTextColor = ColorParser2.parseColor(navItem.textColor, R.color.red_ed2626);
                int normalBgColor = ColorParser2.parseColor(navItem.bgColor, R.color.red_0ffc4246);
                itemView.addStableAttrs(1L, 2L);
                // The background must be a GradientDrawable for this cast to work. mutate gives
                // this view its own drawable state, so setColor does not recolour other tabs that
                // share it.
                GradientDrawable bg = (GradientDrawable)itemView.getBackground();
                bg.mutate();
                bg.setColor(normalBgColor);
                itemView.setTextColor(normalTextColor);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The timestamp is saved before notifyItemChanged, so the rebind it triggers
                    // takes the plain branch.
                    AppSettings3.getInstance().saveLongByKeys(item.groupFromId, item.channelFromId, navItem.title, navItem.timestamp);
                    clickHelper.clickWithFlag(v.getContext(), navItem, sourceType, fromHot);
                    adapter.notifyItemChanged(holder.getAdapterPosition());
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("id", navItem.actionId);
                    contentValues.put("type", FullContentNaviItem.getTemplateName(navItem.template));
                    contentValues.put("groupId", AppConfig.getInstance().groupId);
                    contentValues.put("groupFromId", AppConfig.getInstance().groupFromId);
                    AnalyticsReporter.reportEvent(ContextHolder4.getContext(), "clickNaviTab");
                }
            });
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * A null list is ignored and the old items stay. Otherwise the entries are copied into the
         * adapter's own list, so later changes to the caller's list are not seen.
         */
        public void setItems(List<FullContentNaviItem> newItems) {
            if (newItems != null) {
                items.clear();
                items.addAll(newItems);
                notifyDataSetChanged();
            }
        }
    }
}
