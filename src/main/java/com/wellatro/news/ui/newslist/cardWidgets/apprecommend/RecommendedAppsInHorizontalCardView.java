/*
 * Custom-view card that shows a title above a horizontal RecyclerView of recommended apps.
 * setItemData casts and stores the card, runs initWidgets and then showItemData. initWidgets runs
 * only once per view because of the viewsInitialized flag; it sets the title font, item spacing
 * and a horizontal HeightDetectedLinearLayoutManager. showItemData sets the title and attaches a
 * new adapter holding the card's children. onInflated gives the title bar the list's side padding.
 */
package com.wellatro.news.ui.newslist.cardWidgets.apprecommend;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.AppsInHorizontalAdapter;
import com.wellatro.news.ui.newslist.cardWidgets.HeightDetectedLinearLayoutManager;
import com.wellatro.news.ui.newslist.cardWidgets.NewsBaseCardView;
import com.wellatro.news.ui.newslist.data.RecommendedAppsInHorizontalCard;

import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;
import unnamed.ScreenUtil;
import unnamed.SpacingItemDecoration;

public class RecommendedAppsInHorizontalCardView extends NewsBaseCardView implements ListLayoutHelper.LayoutInflatedListener {
    public TextView titleText;
    public RecyclerView groupList;
    public RecommendedAppsInHorizontalCard card;
    public Context context;

    public RecommendedAppsInHorizontalCardView(Context context) {
        // The two-argument constructor runs first, with null attributes.
        this(context, null);
        this.context = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public RecommendedAppsInHorizontalCardView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_apps_in_horizontal;
    }

    @Override
    public void initWidgets() {
        // The flag stops a second setItemData from adding another SpacingItemDecoration, which
        // would stack the spacing.
        if (viewsInitialized) return;
        viewsInitialized = true;
        titleText = (TextView) findViewById(R.id.titleText);
        titleText.setTextSize(FontSizeManager.scaleFont(13));

        groupList = (RecyclerView) findViewById(R.id.groupList);

        float density = ScreenUtil.getDensity();
        // The dp values are converted to pixels and truncated by the cast. At density 3.0 they
        // become 6 and 45; at density 1.5 they become 3 and 22.
        groupList.addItemDecoration(new SpacingItemDecoration((int) (2 * density), (int) (15 * density)));
        // The list scrolls horizontally and is not reversed.
        groupList.setLayoutManager(new HeightDetectedLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public final void showItemData() {
        titleText.setText(card.title);
        // Each call builds a new adapter and replaces the previous one, so no item state carries
        // over between binds.
        AppsInHorizontalAdapter adapter = new AppsInHorizontalAdapter(context);
        adapter.setItems(card.getChildren());
        groupList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    public void setItemData(Card card) {
        // The cast needs a RecommendedAppsInHorizontalCard. Any other Card subtype throws
        // ClassCastException before the widgets are set up.
        this.card = (RecommendedAppsInHorizontalCard) card;
        // initWidgets must run before showItemData because showItemData uses titleText and
        // groupList.
        initWidgets();
        showItemData();
    }

    @Override
    public void onInflated() {
        View titleView = findViewById(R.id.title_bar);
        // The same pixel offset, taken from ListLayoutHelper's padding dimension, is applied to
        // the left and right, and the existing top and bottom padding is kept.
        final int nPaddingLeftRight = getResources().getDimensionPixelOffset(ListLayoutHelper.getInstance().getPaddingDimenRes());
        titleView.setPadding(nPaddingLeftRight, titleView.getPaddingTop(), nPaddingLeftRight, titleView.getPaddingBottom());
    }
}
