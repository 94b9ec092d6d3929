/*
 * Schedules and runs expiry checks for a downloaded ad card on the handler's looper. scheduleCheck
 * and checkCardExpiry post MSG_DELETE_AD_CARD, whose handling picks a card through findValidCard
 * and either posts AdCardEvent2 once it is more than five minutes past its download finish time or
 * re-posts itself for the remaining time; with no valid card all pending checks are cancelled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.thirdad.ThirdAdData;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class AdCacheHandler extends Handler {
    private static final long EXPIRE_TIMEOUT = 300000L;
    private static final int MSG_DELETE_AD_CARD = 100;
    private static final int MSG_CANCEL_DELETION = 101;

    /**
     * Example: downloaded 120000 ms ago, the next check is posted in 180000 ms; downloaded 400000
     * ms ago, the event is posted at once.
     */
    public final void checkCardExpiry(AdvertisementCard card) {
        AdvertisementCard currentCard = findValidCard(card);
        if (currentCard != null) {
            long deltaTime = System.currentTimeMillis() - currentCard.getDownloadFinishTime();
            if (deltaTime > EXPIRE_TIMEOUT) {
                EventBus.getDefault().post(new AdCardEvent2(currentCard));
            } else {
                sendMessageDelayed(obtainMessage(MSG_DELETE_AD_CARD, currentCard), EXPIRE_TIMEOUT - deltaTime);
            }
        } else {
            cancelPendingCheck();
        }
    }

    public final void cancelPendingCheck() {
        sendEmptyMessage(MSG_CANCEL_DELETION);
    }

    /**
     * With a null card, takes the first stored downloaded card that is not ignored, has a
     * downloaded file path and is not a third-party ad; a given card is used as is. Either way the
     * expiry check below can still return null.
     */
    public final AdvertisementCard findValidCard(AdvertisementCard card) {
        AdvertisementCard currentCard = card;

        long now = System.currentTimeMillis();
        if (currentCard == null) {
            ArrayList<AdvertisementCard> cards = AdvertisementCardStore.findDownloadedCards();
            if (cards != null && cards.size() > 0) {
                for (AdvertisementCard c : cards) {
                    if (!AppSettings.getInstance().isIgnored(c.getAid())
                            && !TextUtils.isEmpty(ApkInstaller2.getDownloadedPath(c))
                            && !ThirdAdData.isThirdAd(c)) {
                        currentCard = c;
                        break;
                    }
                }
            }
        }

        // 过期的卡片从存储中删除
        if (currentCard != null && now > currentCard.getExpireTime()) {
            AdvertisementCardStore.deleteCard(currentCard);
            currentCard = null;
        }

        return currentCard;
    }

    public void scheduleCheck(AdvertisementCard card) {
        sendMessageDelayed(obtainMessage(MSG_DELETE_AD_CARD, card), EXPIRE_TIMEOUT);
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_DELETE_AD_CARD:
                checkCardExpiry((AdvertisementCard) msg.obj);
                break;
            case MSG_CANCEL_DELETION:
                // Drops every queued check, including ones posted for other cards.
                removeMessages(MSG_DELETE_AD_CARD);
                break;
        }
    }
}
