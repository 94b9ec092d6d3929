/*
 * Decides whether a card click opens a local document in another installed app. It returns true
 * only when all of these hold: the card is a local doc, the experiment config is not the default,
 * the target package is installed, and the stored click count is below the configured maximum. In
 * that case it opens the document and counts the click.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.SchemeUtil;

public class LocalDocRouter {

    public static boolean handleLocalDoc(Card card) {
        if (card.isLocalDoc) {
            String localDocPkgName = "com.wellatro.local";

            if (ExperimentManager.getInstance().getExperiment(DiversionLocalPopupConfig.class).isDefaultConfig() || !InstalledAppScanner.isAppInstalled(localDocPkgName)) {
                return false;
            }

            int localArticleClickedTimes = AppSettings.getInstance().getLocalArticleClickedTimes();

            if (localArticleClickedTimes >= LocalDocSettings.getInstance().getMaxClickTimes()) {
                return false;
            }

            KeyboardUtils.copyToClipboard("");

            // docid is used first; an empty one falls back to the card id.
            String localDocId = TextUtils.isEmpty(card.docid) ? card.id : card.docid;
            SchemeUtil.openLocalDoc(ContextHolder4.getContext(), localDocId);
            // The count rises only after a successful open, so the next click compares the new
            // total against the maximum.
            AppSettings.getInstance().increaseLocalArticleClickedTimes();
            return true;
        }
        return false;
    }
}
