/*
 * Share callback for an advertisement card that reports an ad share through AdReporter. It keeps
 * the social medium, the card and the URL taken from the share adapter at construction. The report
 * is sent from onCancel, and only for the listed media kinds. The other callbacks do nothing.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.ui.share2.WebAdShareDataAdapter;
import com.wellatro.news.ui.share2.business.ShareUtil;
import com.wellatro.share2.YdSocialMedia;

public class ShareCallback implements ShareCallback2 {
    @NonNull
    public final YdSocialMedia media;
    public final AdvertisementCard card;
    public final String url;

    public ShareCallback(@NonNull YdSocialMedia m, @NonNull WebAdShareDataAdapter card) {
        this.media = m;
        // The card and url are copied out of the adapter once, so later changes to the adapter are
        // not seen by this callback.
        this.card = card.getCard();
        url = card.getUrl();
    }

    @Override
    public void onStart(YdSocialMedia socialMedia) {}

    @Override
    public void onCancel(YdSocialMedia socialMedia) {
        // Without an advertisement card there is nothing to report.
        if (card == null) {
            return;
        }
        // Switches on the medium given to the constructor, not on the socialMedia argument; media
        // kinds not listed produce no report.
        switch (media) {
            case SINA_WEIBO:
            case WEIXIN:
            case MAIL:
            case SMS:
            case PENGYOUQUAN:
            case QQ:
            case QZONE:
            case COPY_TO_CLIPBOARD:
                // The current time is passed as the share time, with the card's url and the
                // numeric media code.
                long startTime = System.currentTimeMillis();
                AdReporter.reportShare(card, startTime, url, parseMediaCode());
                break;
        }
    }

    @Override
    public void onError(YdSocialMedia socialMedia, int errorCode, @Nullable String errorMessage) {}

    @Override
    public void onSuccess(YdSocialMedia socialMedia, @Nullable String successMessage) {}

    /**
     * Turns ShareUtil's string code for the medium into an int, and falls back to 0 when the code
     * is empty or does not parse: "12" gives 12, and "abc" gives 0.
     */
    public final int parseMediaCode() {
        String mediaCode = ShareUtil.getMediaCode(media);
        if (!TextUtils.isEmpty(mediaCode)) {
            try {
                return Integer.parseInt(mediaCode);
            } catch (Throwable e) {
                return 0;
            }
        }
        return 0;
    }
}
