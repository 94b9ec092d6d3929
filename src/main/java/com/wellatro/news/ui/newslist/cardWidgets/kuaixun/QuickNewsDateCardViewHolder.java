/*
 * Shows a date header row for a quick-news list entry. Binding takes the date string of the card
 * the header is linked to, reduces it to a year/month/day label, and shows the current quick-news
 * tag's source name beside it. If the linked card is neither a QuickNewsCard nor a
 * ChameleonWrapperData, the whole row is hidden.
 */
package com.wellatro.news.ui.newslist.cardWidgets.kuaixun;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.ui.newslist.cardWidgets.BaseItemViewHolderWithExtraData;
import com.wellatro.news.ui.newslist.data.QuickNewsCard;
import com.wellatro.news.ui.newslist.data.QuickNewsDateCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.nightmode.widget.YdTextView;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.AdvertisementCardDelegate;
import unnamed.DateUtils;
import unnamed.NewsListCardPresenter;

public class QuickNewsDateCardViewHolder extends BaseItemViewHolderWithExtraData<QuickNewsDateCard, NewsListCardPresenter<QuickNewsDateCard>> {

    public YdTextView titleView;
    public YdTextView sourceView;

    public QuickNewsDateCardViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.card_quick_news_date, new NewsListCardPresenter<QuickNewsDateCard>());
        titleView = (YdTextView) findView(R.id.title);
        sourceView = (YdTextView) findView(R.id.source);
    }

    /**
     * Parses a "yyyy-MM-dd HH:mm:ss" string and returns only the day part in "yyyy/MM/dd " form,
     * with a trailing space, so the time of day never reaches the label.
     */
    public final String formatDate(String date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date1;
        try {
            date1 = format.parse(date);
        } catch (Exception e) {
            date1 = new Date();
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date1);
        DateUtils.normalizeCalendar(calendar);
        return new SimpleDateFormat("yyyy/MM/dd ").format(date1);
    }

    @Override
    public void bind(QuickNewsDateCard quickNewsDateCard, @Nullable AdvertisementCardDelegate delegate) {
        super.bind(quickNewsDateCard, delegate);
        // instanceof is false for null, so a missing related card also hides the row.
        if (!(quickNewsDateCard.relatedCard instanceof QuickNewsCard) && !(quickNewsDateCard.relatedCard instanceof ChameleonWrapperData)) {
            itemView.setVisibility(View.GONE);
        } else {
            titleView.setText(formatDate(((Card) quickNewsDateCard.relatedCard).date));
            // The source falls back to an empty string so that a reused holder does not keep the
            // previous card's source text.
            if (quickNewsDateCard.relatedCard != null && quickNewsDateCard.relatedCard.getCurrentQuickNewsTagBean() != null) {
                sourceView.setText(quickNewsDateCard.relatedCard.getCurrentQuickNewsTagBean().getFrom());
            } else {
                sourceView.setText("");
            }
        }
    }

}
