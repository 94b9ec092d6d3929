package unnamed;

import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;

/**
 * Session-wide state that the older list, article and profile screens share: the signed-in
 * session and its channel store, the article being opened or last read and the push badge
 * state. Read and disliked articles and the session cookie come from UserDataStore.
 * reset() drops it all after a sign-off.
 */
public class AppManager {
    public static volatile AppManager instance;

    public HipuAccount userSession;
    public ChannelStore channelStore;
    public String openingDocId;
    public String lastReadDocId;
    public String currentDocId;
    public String currentReferrer;
    public boolean backFromPush;
    public boolean loggedIn;
    public boolean needsSync;
    public boolean channelsChanged;
    public boolean resetRequested;
    public boolean pushChannelClosed;
    public boolean showBadge;
    public boolean hasNewPush;
    public int pushCount;
    /** Difference between the server's clock and the device's, for the article times. */
    public long serverTime;
    public boolean started;

    public static AppManager getInstance() {
        if (instance == null) {
            synchronized (AppManager.class) {
                if (instance == null) {
                    instance = new AppManager();
                }
            }
        }
        return instance;
    }

    /** Drops the state after a sign-off; the next getInstance starts a fresh one. */
    public static synchronized void reset() {
        instance = null;
    }

    /** Called once when the app initialises: takes the server time difference. */
    public void start() {
        started = true;
        serverTime = UserDataStore.getDiffTime();
    }

    /** The session set by the old register screen, else the signed-in account. */
    public HipuAccount getUserSession() {
        return userSession != null ? userSession : UserDataStore.getInstance().getAccount();
    }

    public HipuAccount getCurrentUser() {
        return getUserSession();
    }

    public void setUserSession(HipuAccount userSession) {
        this.userSession = userSession;
    }

    /** The signed-in account's session cookie ("JSESSIONID=..."), or null. */
    public String getCookie() {
        HipuAccount account = UserDataStore.getInstance().getAccount();
        return account == null ? null : account.cookie;
    }

    public String getSessionCookie() {
        return getCookie();
    }

    /** Forgets the signed-in session and the data kept for its account. */
    public void clearAccount() {
        userSession = null;
        channelStore = null;
        loggedIn = false;
        needsSync = false;
        UserDataStore.getInstance().clearOldAccountData();
    }

    /** The store of the current user; made for the signed-in account when none was installed. */
    public ChannelStore getChannelStore() {
        if (channelStore == null) {
            channelStore = new ChannelStore();
            HipuAccount account = getUserSession();
            channelStore.userId = account == null ? -1 : account.userId;
        }
        return channelStore;
    }

    public void setChannelStore(ChannelStore channelStore) {
        this.channelStore = channelStore;
        channelsChanged = true;
    }

    /** The channel store also answers for the groups, the subscriptions and the channel list. */
    public ChannelStore getChannelGroupManager() {
        return getChannelStore();
    }

    public ChannelStore getGroupStore() {
        return getChannelStore();
    }

    public ChannelStore getSubscriptionManager() {
        return getChannelStore();
    }

    public ChannelStore getChannelList() {
        return getChannelStore();
    }

    public ChannelInfo getChannelById(String id) {
        return getChannelStore().getChannel(id);
    }

    /** Asks for the channel store to be fetched again (its groups no longer match). */
    public void requestReset(boolean reset) {
        resetRequested = reset;
        channelsChanged = true;
    }

    public void setCurrentDoc(String docId, String referrer) {
        this.currentDocId = docId;
        this.currentReferrer = referrer;
    }

    public boolean isRead(String docId) {
        return UserDataStore.getInstance().isDocVisited(docId);
    }

    /** Whether the article or item is in the user's favourites. */
    public boolean isFavorite(String docId) {
        if (docId == null) {
            return false;
        }
        Card card = new Card();
        card.id = docId;
        return FavoriteDao2.isFavorite(card);
    }

    /** The user doesn't want the article: it is left out of the lists from now on. */
    public void markDisliked(String docId) {
        UserDataStore.getInstance().addDeletedDocId(docId);
    }

    public void markDisliked(Card card) {
        UserDataStore.getInstance().markCardDeleted(card);
    }
}
