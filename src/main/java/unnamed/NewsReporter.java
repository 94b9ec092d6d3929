/*
 * Reports a card event: it collects the IDs of visible news items, picks a list name, then logs a
 * detailed event and a doc click. Any exception along the way falls back to a minimal log with
 * page 0 and no extra values, plus a doc click under "newslist".
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ContentCard;
import com.wellatro.news.data.card.News;

import java.util.Arrays;

public class NewsReporter {
    public static void reportCardEvent(Context context, Card card, NewsListView newsListView,
                                       int position, String eventId) {
        if (card == null) {
            return;
        }
        try {
            String visibleNewsIds = collectVisibleNewsIds(newsListView);
            String param1 = NewsListViewNameMapper.getListViewName(position);

            if (card instanceof ContentCard) {
                ContentCard contentCard = (ContentCard) card;
                // Display types 4 and 5 replace the position-derived name with "topic".
                if (contentCard.displayType == 4 || contentCard.displayType == 5) {
                    param1 = "topic";
                }
            }
            if (context != null) {
                // Stays 0 unless the context supplies its own page id.
                int pageEnumId = 0;

                if (context instanceof PageEnumProvider) {
                    PageEnumProvider provider = (PageEnumProvider) context;
                    pageEnumId = provider.getPageEnumId();

                }

                ContentValues values = new ContentValues();
                if (!TextUtils.isEmpty(visibleNewsIds)) {
                    values.put("scope", visibleNewsIds);
                }
                if (!TextUtils.isEmpty(card.newsListType)) {
                    values.put("newslist_type", card.newsListType);
                }

                // Display type 13 passes 90 in this argument; every other card passes 0.
                LogReporter.logCardDetailEvent(pageEnumId, card, position, eventId,
                        values, card instanceof ContentCard && ((ContentCard) card).displayType ==
                        13 ? 90 : 0,
                        AppConfig.getInstance().fromId,
                        AppConfig.getInstance().channelId);
            }
            AnalyticsReporter.reportDocClick(context, param1);
        } catch (Exception e) {
            LogReporter.logCardDetailEvent(0, card, position, eventId,
                    null, 0, AppConfig.getInstance().fromId, AppConfig.getInstance().channelId);
            AnalyticsReporter.reportDocClick(null, "newslist");
        }
    }

    public interface Marker {

    }

    /**
     * Returns the visible news IDs as "[id1, id2, ...]", or null when any slot is empty. The array
     * is sized by the visible range including headers; for example, first 3, last 6 and 1 header
     * give 4 slots, filled from list indexes 2 to 5.
     */
    public static String collectVisibleNewsIds(NewsListView list) {
        final String[] docIds;
        ListViewHost newsList = list.getNewsList();

        if (newsList == null) {
            return null;
        }

        int firstVisibleItem = newsList.getFirstVisiblePos();
        int lastVisibleItem = newsList.getLastVisiblePos();

        docIds = new String[lastVisibleItem - firstVisibleItem + 1];
        // 1. 收集可见的news ID
        int headerSize = newsList.getHeaderCounts();
        int newsSize = list.getNewsCount();

        int pos = 0;
        // The loop ends at the first index outside 0..newsSize-1, and items that are not News fill
        // no slot, so both cases leave trailing nulls.
        for (int i = firstVisibleItem - headerSize; i <= lastVisibleItem - headerSize && i >= 0 && i < newsSize; i++) {
            final Object item = list.getNewsItem(i);
            if (item instanceof News) {
                docIds[pos] = ((News) item).id;
                pos++;
            }
        }

        // 2. 判断是否需要打印这个信息
        boolean hasEmptyId = false;
        for (String docId : docIds) {
            if (TextUtils.isEmpty(docId)) {
                hasEmptyId = true;
                break;
            }
        }

        // A range that starts on a header row, runs past the news items or holds non-News items
        // therefore yields null, and no scope is logged.
        if (hasEmptyId) {
            return null;
        } else {
            return Arrays.deepToString(docIds);
        }
    }
}
