/*
 * Caches ad cards by their aid and keeps them in step with download progress posted on the default
 * EventBus. The process shares one instance through getInstance. addCard stores a card and
 * subscribes the manager to the bus. removeCard unsubscribes it once no cards are left, so
 * download events are only handled while at least one card is cached. Each matching event copies
 * its download status and progress onto every cached card that has the same package name. Landing
 * page listeners are also cached, one per package name.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.support.v4.util.LongSparseArray;
import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.ui.event.IBaseAdEvent;
import com.wellatro.ad.util.store.LandingPageListener;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * A card manager implements to cache and manage ad cards.
 */

public final class AdCardManager2 {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread an instance that is only partly built.
     */
    public static volatile AdCardManager2 instance;

    /**
     * Keyed by card.getAid(), so adding a second card with the same aid replaces the first one.
     */
    public final LongSparseArray<AdvertisementCard> advertisementCards = new LongSparseArray<>();

    /**
     * Keyed by package name, so all cards for one package share a single listener.
     */
    public final Map<String, LandingPageListener> landingPageListeners = new HashMap<>(); // all listener list

    public static AdCardManager2 getInstance() {
        if (instance == null) {
            synchronized (AdCardManager2.class) {
                if (instance == null) {
                    instance = new AdCardManager2();
                }
            }
        }
        return instance;
    }

    /**
     * The isRegistered check makes repeated calls harmless; addCard calls this every time a card
     * is added.
     */
    public final void registerEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    public final void unregisterEventBus() {
        EventBus eventBus = EventBus.getDefault();
        if (eventBus.isRegistered(this)) {
            eventBus.unregister(this);
        }
    }

    /**
     * A null card is ignored and does not register the manager on the bus.
     */
    public void addCard(AdvertisementCard card) {
        if (card != null) {
            advertisementCards.append(card.getAid(), card);
            if (advertisementCards.size() > 0) {
                registerEventBus();
            }
        }
    }

    /**
     * The emptiness check runs even when the card is null or was not cached, so any call made
     * while no cards are left unregisters the manager.
     */
    public void removeCard(AdvertisementCard card) {
        if (card != null && advertisementCards.get(card.getAid()) != null) {
            advertisementCards.remove(card.getAid());
        }
        if (advertisementCards.size() == 0) {
            unregisterEventBus();
        }
    }

    /**
     * With sticky set, the most recent sticky event is delivered as soon as the manager registers,
     * so a card added after a download update still receives its latest state; delivery always
     * happens on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEventMainThread(IBaseAdEvent event) {
        if (event instanceof DownloadEvent) {
            DownloadEvent downloadEvent = (DownloadEvent) event;
            // Events that are not ready are dropped; TextUtils.equals treats two null package
            // names as equal, so such cards would match too.
            if (downloadEvent.ready) {
                for (int i = 0; i < advertisementCards.size(); i++) {
                    AdvertisementCard card = advertisementCards.valueAt(i);
                    if (card != null && TextUtils.equals(card.getPackageName(), downloadEvent.packageName)) {
                        card.setDownloadStatus(downloadEvent.status);
                        card.setDownloadProgress(downloadEvent.progress);
                    }
                }
            }
        }
    }

    /**
     * An existing listener is rebound to the card passed in, so it always refers to the latest
     * card for that package name.
     */
    public LandingPageListener getLandingPageListener(@NonNull AdvertisementCard card) {
        String key = card.getPackageName();
        LandingPageListener listener = null;
        if (landingPageListeners.containsKey(key)) {
            listener = landingPageListeners.get(key);
            listener.setAdCard(card);
        } else {
            listener = new LandingPageListener(card);
            landingPageListeners.put(key, listener);
        }
        return listener;
    }

}
