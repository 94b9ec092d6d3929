package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellatro.news.image.YdNetworkImageView;
import com.wellatro.news.ui.newslist.data.ColumnItemCard;
import com.wellatro.news.ui.newsmain.NewsActivity;

/**
 * One row of the paid-audio list card (ChargeAudioListCardViewHolder, kept in the row view's tag):
 * the audio's cover, title, summary (or source) and price. The card layout only holds the empty
 * row containers, so the row's views are built here the first time. A tap opens the audio's
 * article page the way the column card does (NewsActivity with the item, source type 1) and
 * reports the click for the list it was shown in.
 */
public class ColumnItemHolder {
    private final View rowView;
    private final YdNetworkImageView coverView;
    private final TextView titleView;
    private final TextView summaryView;
    private final TextView priceView;
    private final View dividerView;
    private ColumnItemCard card;
    private AdvertisementCardDelegate listener;

    public ColumnItemHolder(View rowView) {
        this.rowView = rowView;
        Context context = rowView.getContext();
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        int padding = dp(context, 12);
        content.setPadding(padding, padding, padding, padding);

        coverView = new YdNetworkImageView(context);
        int coverSize = dp(context, 64);
        content.addView(coverView, new LinearLayout.LayoutParams(coverSize, coverSize));

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams textsParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f);
        textsParams.leftMargin = padding;
        content.addView(texts, textsParams);

        titleView = new TextView(context);
        titleView.setMaxLines(2);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        texts.addView(titleView);
        summaryView = new TextView(context);
        summaryView.setMaxLines(1);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        texts.addView(summaryView);
        priceView = new TextView(context);
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        texts.addView(priceView);

        dividerView = new View(context);
        dividerView.setBackgroundColor(0x1F000000);

        if (rowView instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) rowView;
            row.removeAllViews();
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(LinearLayout.VERTICAL);
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            column.addView(dividerView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            row.addView(column, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openItem();
            }
        });
    }

    /** Shows the item; the last row has no divider under it. */
    public void bindItem(ColumnItemCard card, boolean isLastItem, AdvertisementCardDelegate listener) {
        this.card = card;
        this.listener = listener;
        coverView.setImageUrl(card.image, 4, false);
        titleView.setText(card.title);
        summaryView.setText(!TextUtils.isEmpty(card.briefInfo) ? card.briefInfo : card.mSource);
        priceView.setText(card.price);
        priceView.setVisibility(TextUtils.isEmpty(card.price) ? View.GONE : View.VISIBLE);
        dividerView.setVisibility(isLastItem ? View.GONE : View.VISIBLE);
    }

    private void openItem() {
        if (card == null || TextUtils.isEmpty(card.id) || DateUtils.isFastClick(1000L)) {
            return;
        }
        if (listener != null && listener.refreshData != null) {
            CardClickReporter.getInstance().reportClick(listener.refreshData.uniqueId, card);
        }
        Context context = rowView.getContext();
        Intent intent = new Intent(context, NewsActivity.class);
        intent.putExtra("source_type", 1);
        intent.putExtra("newsData", card);
        context.startActivity(intent);
    }

    private static int dp(Context context, float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.getResources().getDisplayMetrics());
    }
}
