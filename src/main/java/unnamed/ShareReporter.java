package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;

/**
 * Reports that something was shared (or that the share panel closed without a target: an empty
 * target name): what was shared (the adapter's id, channel and page), the impression id, where the
 * share started (srcType, actionSrc) and the target picked.
 */
public final class ShareReporter {
    private ShareReporter() {
    }

    public static void reportShare(ChannelItemInfo info, String impId, int srcType, String actionSrc, String targetName) {
        builder(info, impId, srcType, actionSrc, targetName).send();
    }

    /**
     * The same report for a share that belongs to a card: the card's id, type and log meta go with it.
     */
    public static void reportShareWithCard(ChannelItemInfo info, String impId, int srcType, String actionSrc,
                                           String targetName, Card card) {
        StatisticsEvent.EventBuilder builder = builder(info, impId, srcType, actionSrc, targetName);
        if (card != null) {
            builder.setDocId(card.id);
            builder.setCardType(card.cType);
            builder.setLogMeta(card.log_meta);
        }
        builder.send();
    }

    private static StatisticsEvent.EventBuilder builder(ChannelItemInfo info, String impId, int srcType,
                                                        String actionSrc, String targetName) {
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(info == null ? 0 : info.getActionMethod());
        if (info != null) {
            builder.setPage(info.getPage());
            builder.setDocId(info.getId());
            builder.setChannelId(info.getChannelId());
        }
        builder.impId(TextUtils.isEmpty(impId) && info != null ? info.getImpId() : impId);
        builder.actionSource(srcType);
        builder.addParam("actionSrc", actionSrc);
        builder.addParam("shareTo", targetName);
        return builder;
    }
}
