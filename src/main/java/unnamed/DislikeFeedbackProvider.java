/*
 * Builds the negative-feedback menu for a card and turns the user's choice into a ConfigItem.
 * buildReasonItems always offers a not-interested item. When canShowFeedback is false it also adds
 * groups split from the card's dislike reasons and a block-author entry. buildResult works under
 * the same condition: it wraps the chosen text as a JSON array with a mapped label and reports the
 * reason count. toFeedbackData creates the DislikeInfo subtype that buildResult casts back to, so
 * the two must stay paired. onDismissed logs a separate statistics event.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;

import com.oppo.news.R;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;

/**
 * Builds the dislike feedback options for a card and reports the chosen reasons.
 */
public class DislikeFeedbackProvider extends FeedbackPresenter<ConfigItem> {

    /**
     * Empty result, returned by buildResult when canShowFeedback is true.
     */
    public ConfigItem newModel() {
        return new ConfigItem();
    }

    @Override
    public List<ReasonItem> buildReasonItems(CardFeedbackData data) {
        //output candidate reasons
        List<ReasonItem> reasonItems = new ArrayList<>(4);
        // Each item picks its icon by night mode at build time, so the list must be rebuilt after
        // the mode changes.
        reasonItems.add(new ReasonItem(NightModePrefs.getInstance().isNightMode() ? R.drawable.badfeedback_not_interest_nt : R.drawable.badfeedback_not_interest, "不感兴趣", Collections.singletonList("减少此类内容推荐"), false));
        // When canShowFeedback returns true, the list holds only the not-interested item.
        // Otherwise data.dislikeReasons must be non-null, since its size is read.
        if (!canShowFeedback(data)) {
            List<String> dislikeReasons = data.dislikeReasons;
            int sourceIndex = dislikeReasons.size();
            // Example: five reasons put indexes 0 to 2 in the block group and 3 and 4 in the
            // bad-content group. With two or fewer reasons no block group is created. The subList
            // results are views backed by the card's list.
            if (sourceIndex > 2) {
                // 除最后两个以外的理由归入屏蔽分组
                reasonItems.add(new ReasonItem(NightModePrefs.getInstance()
                        .isNightMode()
                                ? R.drawable.badfeedback_shield_nt
                                : R.drawable.badfeedback_shield,
                        "屏蔽",
                        dislikeReasons.subList(0, sourceIndex - 2),
                        true));
            }
            // With exactly one reason, the whole list goes into the bad-content group, since
            // sourceIndex - 2 would be a negative start. With none, the group is omitted.
            if (sourceIndex > 0) {
                // 取dislike reason的最后两个理由并合并进反馈分组
                reasonItems.add(
                        new ReasonItem(
                                NightModePrefs.getInstance().isNightMode()
                                        ? R.drawable.badfeedback_bad_content_nt
                                        : R.drawable.badfeedback_bad_content,
                                "反馈劣质内容",
                                sourceIndex >= 2 ? dislikeReasons.subList(sourceIndex - 2, sourceIndex) : dislikeReasons,
                                true));
            }

            // The block-author item is added only for a non-empty source. It carries no
            // sub-reasons, and its extra text is the forbid_src string followed by the source.
            String source = data.source;
            if (!TextUtils.isEmpty(source)) {
                ReasonItem blockSource;
                blockSource =
                        new ReasonItem(
                                NightModePrefs.getInstance().isNightMode()
                                        ? R.drawable.badfeedback_blacklist_nt
                                        : R.drawable.badfeedback_blacklist,
                                "拉黑作者：" + source,
                                null,
                                false,
                                ResourceUtil.getString(R.string.forbid_src) + source);

                reasonItems.add(blockSource);
            }
        }
        return reasonItems;
    }

    @Override
    public CardFeedbackData toFeedbackData(Card card) {
        return new DislikeInfo(card);
    }

    @Override
    public void onDismissed(Context context, CardFeedbackData data) {
        String cardId = data.cardId;
        String impressionId = data.impressionId;
        // The page id comes from the context when it implements PageEnumProvider, otherwise 0.
        int pageID = context instanceof PageEnumProvider ? ((PageEnumProvider) context).getPageEnumId() : 0;

        StatisticsEvent.EventBuilder event = new StatisticsEvent.EventBuilder(3054);
        event.setPageId(pageID);
        event.setCardId(cardId);
        event.setAction(16);
        event.setImpressionId(impressionId);
        event.report();
    }

    @Override
    public ConfigItem buildResult(Context context, CardFeedbackData data, String text) {
        // Same guard as buildReasonItems: returns an empty ConfigItem and reports nothing.
        if (canShowFeedback(data)) {
            return newModel();
        }

        // This cast holds only for data created by toFeedbackData.
        DislikeInfo dislikeInfo = (DislikeInfo) data;
        // 获取dislikeReason->reason的映射表
        Map<String, String> localDislikeReasonMap = dislikeInfo.dislikeReasonMap;
        List<String> selectedKeys = new ArrayList<>();

        StringBuilder localReasonStrBuilder = new StringBuilder();
        // The only key ever selected is the non-empty text, so reasonCount is 0 or 1.
        boolean dislike = !TextUtils.isEmpty(text);

        if (dislike) {
            selectedKeys.add(text);
        }

        int reasonCount = selectedKeys.size();
        String value = null;
        String label = null;
        if (dislike) {
            JSONArray array = new JSONArray();
            // Example: text "k1" mapped to "spam" gives value ["k1"] and label "spam". An unmapped
            // key still goes into the array and the count but leaves the label "". No comma
            // follows the last key.
            for (int index = 0; index < selectedKeys.size(); index++) {
                String key = selectedKeys.get(index);
                array.put(key);
                if (localDislikeReasonMap != null && localDislikeReasonMap.containsKey(key)) {
                    localReasonStrBuilder.append(localDislikeReasonMap.get(key));
                    if (index != selectedKeys.size() - 1) {
                        localReasonStrBuilder.append(',');
                    }
                }
            }
            label = localReasonStrBuilder.toString();
            value = array.toString();
        }

        // The enabled flag is true only when a reason was chosen. The index field carries the
        // count that reportReasonCount reads back.
        ConfigItem config = new ConfigItem();
        config.setEnabled2(reasonCount > 0);
        config.setValue(value);
        config.setLabel(label);
        config.setIndex(reasonCount);
        reportReasonCount(context, config, dislikeInfo);
        return config;
    }

    /**
     * Returns without logging when the count is 0. Otherwise it logs the count, plus the
     * impression id when one is present, and sends a newFeedback analytics pair.
     */
    public static void reportReasonCount(
            Context context, ConfigItem dislikeConfig, CardFeedbackData dislikeInfo) {
        int reasonCount = dislikeConfig.getIndex();
        if (reasonCount == 0) return;

        ContentValues cv = new ContentValues();
        cv.put("reasonCount", String.valueOf(reasonCount));
        if (!TextUtils.isEmpty(dislikeInfo.impressionId)) {
            cv.put("impid", dislikeInfo.impressionId);
        }
        LogReporter.logValuesEvent(3067, cv);

        AnalyticsReporter.reportEventWithPair(context, "newFeedback", "reasonCount", String.valueOf(reasonCount));
    }

    /**
     * 从card中读取dislikeReasonMap
     */
    public static class DislikeInfo extends CardFeedbackData {
        public Map<String, String> dislikeReasonMap;

        /**
         * A null card leaves dislikeReasonMap null, which buildResult checks before lookups.
         */
        public DislikeInfo(Card card) {
            super(card);
            if (card == null) {
                return;
            }
            dislikeReasonMap = card.dislikeReasonMap;
        }
    }
}
