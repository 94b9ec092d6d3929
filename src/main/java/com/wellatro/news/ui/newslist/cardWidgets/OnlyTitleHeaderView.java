/*
 * A list header that shows one title taken from a related card. The constructors register the view
 * with ListLayoutHelper, which is given getLayoutResId and calls back onInflated, where only the
 * left padding is set. setItemData looks up the title view on its first call and then binds the
 * title. The title is shown only for video, gallery and channel list cards that carry display
 * info.
 */
package com.wellatro.news.ui.newslist.cardWidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.nightmode.widget.YdRelativeLayout;

import unnamed.FontSizeManager;
import unnamed.ListLayoutHelper;

public class OnlyTitleHeaderView extends YdRelativeLayout implements ListLayoutHelper.LayoutInflatedListener {

    public Card itemCard;

    public TextView titleView;
    public boolean titleInitialized;

    public OnlyTitleHeaderView(Context context) {
        // This delegates to the two-argument constructor, so the view is registered with the
        // helper once.
        this(context, null);
    }

    public OnlyTitleHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerTheme(context);
    }


    public OnlyTitleHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        registerTheme(context);
    }

    public final void registerTheme(Context context) {
        ListLayoutHelper.getInstance().registerView(this);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.card_only_title_header;
    }


    @Override
    public void onInflated() {
        // The padding resource comes from ListLayoutHelper, and it is applied to the left edge
        // only. The top, right and bottom are set to 0.
        int paddingDimenRes = ListLayoutHelper.getInstance().getPaddingDimenRes();
        View headerRoot = findViewById(R.id.card_only_title_header_root);
        int padding = getResources().getDimensionPixelOffset(paddingDimenRes);
        headerRoot.setPadding(padding, 0, 0, 0);
    }

    public void setItemData(Card card) {
        itemCard = card;
        // The flag makes the view lookup run only once. Every later call reuses titleView.
        if (!titleInitialized) {
            findTitleView();
            titleInitialized = true;
        }
        bindTitle(itemCard);
    }

    public final void findTitleView() {
        titleView = (TextView) findViewById(R.id.title);
    }

    public final void bindTitle(Card card) {
        // The cType check ignores case. Any other type, a null card or missing display info leaves
        // the title text and size as they were before.
        if (card != null && card.mDisplayInfo != null
                && ("videolist".equalsIgnoreCase(card.cType)
                || "gallerylist".equalsIgnoreCase(card.cType)
                || "channellist".equalsIgnoreCase(card.cType))) {
            titleView.setText(card.mDisplayInfo.headerTitle);
            titleView.setTextSize(FontSizeManager.getTextSize());
        }
    }

}
