/*
 * Builds the negative-feedback menu for an advertisement card and turns the reason the user picks
 * into a result holder. toFeedbackData wraps the card in AdDislikeInfo, which copies the ad's
 * source. buildReasonItems reads that source, fills the shared dislikeTexts map and returns three
 * reason groups. buildResult maps the picked text back to its key through the same map, so it must
 * run after buildReasonItems on the same instance. onDismissed only initialises the ad module's
 * event listener, and only when one is registered.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.wellatro.ad.R;
import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.card.Card;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;

public class AdDislikeProvider extends FeedbackPresenter<TextHolder> {
    /**
     * Maps reason keys 1 to 6 to their display texts. buildReasonItems fills it, and buildResult
     * reads it back to turn a chosen text into its numeric tag.
     */
    public final SparseArray<String> dislikeTexts = new SparseArray<>();

    @Override
    public List<ReasonItem> buildReasonItems(CardFeedbackData cardFeedbackData) {
        String source = cardFeedbackData.source;
        dislikeTexts.put(1,
                ResourceUtil.getString(R.string.ad_dislike));
        dislikeTexts.put(2,
                ResourceUtil.getString(R.string.ad_dislike_frequency));
        dislikeTexts.put(3,
                ResourceUtil.getString(R.string.ad_dislike_poor_quality));
        dislikeTexts.put(4,
                ResourceUtil.getString(R.string.ad_dislike_seen));
        dislikeTexts.put(5,
                ResourceUtil.getString(R.string.ad_dislike_irrelevance));

        List<String> blockList = new ArrayList<>();
        // Key 6 and the block entry naming the source are added only for a non-empty source;
        // otherwise the block group holds just the three fixed texts.
        if (!TextUtils.isEmpty(source)) {
            String blockSrc = ResourceUtil.getString(R.string.ad_forbid_src) + source;
            dislikeTexts.put(6, blockSrc);
            blockList.add(blockSrc);
        }

        blockList.add(ResourceUtil.getString(R.string.ad_dislike_frequency));
        blockList.add(ResourceUtil.getString(R.string.ad_dislike_seen));
        blockList.add(ResourceUtil.getString(R.string.ad_dislike_irrelevance));

        // The groups come in a fixed order: general dislike, then poor quality (which gets the
        // poor-quality text as an extra argument), then the block group built from blockList, the
        // only one passed true.
        List<ReasonItem> reasonItems = new ArrayList<>(3);
        reasonItems.add(new ReasonItem(R.drawable.badfeedback_not_interest, dislikeTexts.get(1), Collections.singletonList("减少此类内容"),  false));
        reasonItems.add(new ReasonItem(R.drawable.badfeedback_bad_content, "反馈垃圾广告", Collections.singletonList(ResourceUtil.getString(R.string.ad_dislike_poor_quality)), false, ResourceUtil.getString(R.string.ad_dislike_poor_quality)));
        reasonItems.add(new ReasonItem(R.drawable.badfeedback_shield, "屏蔽", blockList, true));

        return reasonItems;
    }

    @Override
    public CardFeedbackData toFeedbackData(Card card) {
        return new AdDislikeInfo((AdvertisementCard)card);
    }

    @Override
    public void onDismissed(Context context, CardFeedbackData cardFeedbackData) {
        AdWebHost adEventListener = AdvertisementModule.getInstance().getAdEventListener();
        if (adEventListener != null) {
            adEventListener.init(context);
        }
    }

    @Override
    public TextHolder buildResult(Context context, CardFeedbackData cardFeedbackData, String dislikeType) {
        // Tag 1 is always present, and a chosen reason adds its key. Example: choosing the
        // frequency text gives the tags [1, 2] and a text that is a one-element JSON array of that
        // string. An empty dislikeType gives the text "[]" and the label "[1]".
        Collection<Integer> tags = new ArrayList<>();
        tags.add(1);
        Collection<String> srcs = new ArrayList<>();

        if (!TextUtils.isEmpty(dislikeType)) {
            srcs.add(dislikeType);
            // indexOfValue searches the values stored by buildReasonItems, and keyAt turns the
            // index it finds back into the key.
            tags.add(dislikeTexts.keyAt(dislikeTexts.indexOfValue(dislikeType)));
        }

        String blockedSrcsStr;
        if (!srcs.isEmpty()) {
            JSONArray blockedSrcs = new JSONArray();
            for (String src : srcs) {
                blockedSrcs.put(src);
            }
            blockedSrcsStr = blockedSrcs.toString();
        } else {
            blockedSrcsStr = "[]";
        }
        TextHolder holder = new TextHolder();
        holder.setEnabled(true);
        holder.setText(blockedSrcsStr);
        // The label carries the reason tags; ArrayList.toString gives the form "[1, 2]".
        holder.setLabel(tags.toString());
        return holder;
    }

    @Override
    public boolean isSuppressed() {
        return true;
    }

    /**
     * Carries the ad's source into the inherited source field, which buildReasonItems uses for the
     * block entry.
     */
    public static class AdDislikeInfo extends CardFeedbackData {
        public AdDislikeInfo(AdvertisementCard data) {
            super(data);
            this.source = data.getSource();
        }
    }
}
