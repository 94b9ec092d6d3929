/*
 * Process-wide store of user state: news lists, channels, deleted and visited document ids, push
 * counters and the user data cache. Each is persisted as a serialized object under FileCacheUtil's
 * temp dir through HistoryStorage. The constructor restores only the visited documents, and
 * initIfNeeded restores user data and deleted ids once. The account itself lives in LoginService,
 * reached through ComponentRegistry. clearOldAccountData wipes files, preferences and the account,
 * then replaces the singleton.
 */
package unnamed;

import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.Keyword;
import com.wellatro.news.data.ReadDocItem;
import com.wellatro.news.data.RecommendChannel;
import com.wellatro.news.data.UserDataCache;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.ui.follow.UserFriend;

import java.io.File;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;

public final class UserDataStore {
  public static final String TAG;
  /**
   * Created lazily by getInstance with double-checked locking. resetInstance swaps in a new
   * object, so callers that kept the old reference still see the old object.
   */
  public static volatile UserDataStore instance;
  public final CoinManager dataStore = new CoinManager();
  public ArrayList<Card> bestNewsList;
  /**
   * Dirty flags: saveBestNewsList and saveHotNewsList write only when the list exists and its flag
   * is set, then clear the flag.
   */
  public boolean bestNewsDirty;
  public List<Channel> channelList = new ArrayList<>();
  /** Channels of the hot-search ranking (HotSearchActivity lists a copy of them). */
  public List<Channel> hotSearchChannels = new ArrayList<>();
  public String currentChannelId;
  public String cachedAccountKey;
  public ArrayList<Card> hotNewsList;
  public boolean hotNewsDirty;
  public RecommendChannel recommendChannel;
  /**
   * Push counters are saved to preferences by saveToCache and read back by initIfNeeded.
   */
  public int pushNewCount;
  public boolean hasNewPush;
  public String pendingSource;
  public boolean restored;
  /**
   * Ids from markCardDeleted and addDeletedDocId, capped by the latter at 200.
   */
  public HashSet<String> deletedDocIds = new HashSet<>(200);
  public boolean dirty;
  public LinkedList<Channel> savedChannels;
  public List<UserFriend> followingFriends = new ArrayList<>();
  public boolean followingFriendsDirty;
  public List<ThemeInfo> themes;
  /**
   * Null until restoreUserData runs; loadUserDataCache restores it on demand, and clearAllCaches
   * drops it.
   */
  public volatile UserDataCache userDataCache;
  public LinkedList<Keyword> keywords;
  public HashMap<String, ReadDocItem> visitedDocs;
  public boolean weMediaEnabled;
  /**
   * Set once visitedDocs passes 600 entries; while it is set, every saveVisitedDocs empties the
   * map before writing it. Nothing here resets it except building a new instance.
   */
  public boolean visitedTrimmed;
  public long lastDiffTime;

  public UserDataStore() {
    // Only visited documents are loaded at construction; the rest waits for initIfNeeded.
    restoreVisitedDocs();
  }

  public static void restoreAccountData() {
    if (instance == null) {
      getInstance();
    }
    // The restored account is handed to LoginService and persisted, and its user id and name are
    // logged.
    HipuAccount account = HipuAccount.restore();
    LoginService loginService = ComponentRegistry.get(LoginService.class);
    loginService.setAccount(account);
    loginService.persistAccount();
    LogUtil2.debug(TAG, "restore acvd:" + account.userId);
    LogUtil2.debug(TAG, "restore acnm:" + account.userName);
  }

  public static void resetInstance() {
    instance = null;
    // The fresh instance writes its state at once. First comes a forced user-data save, which
    // reloads the cache from file or from the preset groups. Then the caches are saved without
    // dropping in-memory lists.
    instance = new UserDataStore();
    instance.saveUserDataSafely();
    instance.saveToCache(false);
  }

  public static ArrayList<Card> loadDiscoveryCards() {
    Object object = HistoryStorage
        .readObject(FileCacheUtil.getTempDir() + "/discoveryv4");

    ArrayList<Card> cardList = null;
    try {
      // A null read stays null; a stored object that is not an ArrayList yields an empty list
      // instead.
      cardList = (ArrayList<Card>) object;
    } catch (ClassCastException e) {
      cardList = new ArrayList<>();
    }
    return cardList;
  }

  public static UserDataStore getInstance() {
    if (instance == null) {
      synchronized (UserDataStore.class) {
        if (instance == null) {
          instance = new UserDataStore();
        }
      }
    }
    return instance;
  }


  public static long getDiffTime() {
    SharedPreferences sp = ContextHolder4.getCurrentContext()
        .getSharedPreferences("cookie",
            android.content.Context.MODE_PRIVATE);
    // Stored in the "cookie" preferences; 0 until setDiffTime writes a value.
    return sp.getLong("diffTime", 0);
  }

  public void saveToCache(boolean resetContainers) {
    // Dropping in-memory lists first nulls bestNewsList and hotNewsList, so saveCaches then skips
    // writing them.
    if (resetContainers) {
      clearMemoryCaches();
    }

    saveCaches();
    saveDeletedDocs();

    PreferenceStore.putInt("push_new_count", pushNewCount);
    PreferenceStore.putBoolean("has_new_push", hasNewPush);

    saveVisitedDocs();
  }

  public final void saveUserData(boolean forceSave) {

    UserDataCache dataCache = getUserDataCache();
    // Unforced saves are skipped while groupJson is empty. Since a save clears groupJson
    // afterward, an unforced save right after another one writes nothing.
    if (!forceSave && TextUtils.isEmpty(dataCache.groupJson)) {
      return;
    }

    // Only userid and groupJson go to the file, in a fresh UserDataCache copy.
    UserDataCache save = new UserDataCache();
    save.userid = dataCache.userid;
    save.groupJson = dataCache.groupJson;

    HistoryStorage.writeObject(save, FileCacheUtil.getTempDir()
        + "/userDatav4");
    dataCache.clearGroupJson();
    LogUtil2.debug(TAG, "save user data to file success");
  }

  public final void saveUserDataSafely() {
    try {
      // Forced save; a ConcurrentModificationException from it is swallowed, so the write can be
      // skipped silently.
      saveUserData(true);
    } catch (ConcurrentModificationException exp) {
      // do nothing
    }
  }

  @NonNull
  public HipuAccount getAccount() {
    return ComponentRegistry.get(LoginService.class).getAccount();
  }

  /**
   * Whether the app holds an account that the server gave it, a guest's too: the article page
   * creates a guest account only where none is held (a new guest would be an account switch,
   * which clears the reading history and favorites).
   */
  public boolean isLoggedIn() {
    // Any userId of 0 or less counts as no account.
    return getAccount().userId > 0;
  }

  public void setPendingSource(String pendingSource) {
    this.pendingSource = pendingSource;
  }

  public String getAccountKey() {
    return ComponentRegistry.get(LoginService.class).getAccountKey();
  }

  @NonNull
  public UserDataCache getUserDataCache() {
    HipuAccount acc = getAccount();
    // Goes through loadUserDataCache with the current account's id, which may restore the cache or
    // switch it to that user.
    return loadUserDataCache(acc.userId);
  }

  public String getCurrentChannelId() {
    return currentChannelId;
  }

  public RecommendChannel getRecommendChannel() {
    return recommendChannel;
  }

  public boolean isAccountVerified() {
    return getAccount().isVerified();
  }

  public boolean isWeMediaEnabled() {
    return weMediaEnabled;
  }

  public String consumePendingSource() {
    // Returns the pending source once and resets it to "", so a second call yields ""; null also
    // yields "".
    if (!TextUtils.isEmpty(pendingSource)) {
      String s = this.pendingSource;
      this.pendingSource = "";
      return s;
    }
    return "";
  }

  public final void restoreDeletedDocs() {
    HashSet<String> localDeletedDocIds = null;
    Object object = HistoryStorage.readObject(FileCacheUtil.getTempDir()
        + "/deletedDocListv4");
    // A missing file, or a stored object that is not a HashSet, leaves the current set in place.
    if (object != null) {
      try {
        localDeletedDocIds = (HashSet<String>) object;
        this.deletedDocIds = localDeletedDocIds;
      } catch (ClassCastException e) {
        e.printStackTrace();
      }
    }
  }

  public void initIfNeeded() {
    // Runs at most once per instance: skipped once restored, or when the user data cache is
    // already loaded.
    if (restored || userDataCache != null) return;
    restored = true;
    restoreUserData();
    restoreDeletedDocs();
    if (deletedDocIds == null) {
      this.deletedDocIds = new HashSet<>(600);
    }
    dirty = false;
    savedChannels = null;
    keywords = null;
    hotNewsList = null;
    followingFriends = null;
    // In-memory lists are dropped, and the channel list restarts empty as a LinkedList.
    channelList = new LinkedList<>();
    pushNewCount = PreferenceStore.getInt("push_new_count");
    hasNewPush = PreferenceStore.getBoolean("has_new_push");
  }

  public final void restoreUserData() {
    LogUtil2.info("devtrace", "GlobalDataCache restore called once");
    Object userDataCacheObj = HistoryStorage.readObject(FileCacheUtil.getTempDir() + "/userDatav4");
    // Falls back to a new cache seeded with the presetGroups.json asset when the file is missing
    // or holds another type.
    if (userDataCacheObj instanceof UserDataCache) {
      userDataCache = (UserDataCache) userDataCacheObj;
    } else {
      LogUtil2.info(TAG, "restore user data from file failed");
      userDataCache = new UserDataCache();
      String defaultData = KeyboardUtils.readTextAndClose(ResourceUtil.openAsset("presetGroups.json"));
      userDataCache.groupJson = defaultData;
    }
    try {
      // A failure while restoring groups is reported and logged, but the cache loaded above stays
      // in place.
      userDataCache.restoreUserGroups(AppConfig.getInstance().getUserGroupConfig());
      LogUtil2.info(TAG, "restore user data from file success : "
          + this.userDataCache);
      LogUtil2.info(TAG, "after restore, the group list is : " + userDataCache.getUserGroups());
    } catch (Exception e) {
      DebugFlags.reportException(false, e);
      LogUtil2.info(TAG, "fall to user cache file not exist case");
    }
  }

  public final void restoreVisitedDocs() {
    HashMap<String, ReadDocItem> localVisitedDocs = null;
    Object object = null;
    object = HistoryStorage.readObject(FileCacheUtil.getTempDir()
        + "/visitedDocsv4");
    if (object != null) {
      try {
        localVisitedDocs = (HashMap<String, ReadDocItem>) object;
        visitedDocs = localVisitedDocs;
      } catch (ClassCastException e) {
        e.printStackTrace();
      }
    }
    // Guarantees a non-null map, so markDocVisited and isDocVisited can use it directly.
    if (visitedDocs == null) {
      visitedDocs = new HashMap<>();
    }
  }


  public final void saveBestNewsList() {
    if (bestNewsList != null && bestNewsDirty) {
      String bestNewsListPath = FileCacheUtil.getTempDir() + "/bestNewsListv4";
      // The list and its target file go to ChannelCardFilters.trimContentCards.
      ChannelCardFilters.trimContentCards(bestNewsList, bestNewsListPath);
      bestNewsDirty = false;
    }
  }

  public final void saveHotNewsList() {
    if (hotNewsList != null && hotNewsDirty) {
      String hotNewsListPath = FileCacheUtil.getTempDir() + "/hotNewsListv4";
      ChannelCardFilters.trimContentCards(hotNewsList, hotNewsListPath);
      hotNewsDirty = false;
    }
  }

  public void saveUserDataQuietly() {
    try {
      saveUserData(false);
    } catch (ConcurrentModificationException exp) {
      // do nothing
    }
  }

  public final void saveCaches() {
    saveBestNewsList();
    saveHotNewsList();
    // The unforced save skips writing while groupJson is empty.
    saveUserDataQuietly();
    LogUtil2.debug(TAG, "save user data to file success");
  }

  public void saveFollowingFriends() {
    // Writes only when the list exists and has changed, then clears the flag.
    if (followingFriends != null && followingFriendsDirty) {
      String followHistoryFileName = FileCacheUtil.getTempDir() + "followingFriendsv4";
      ChannelCardFilters.processFriends(followingFriends, followHistoryFileName);
      followingFriendsDirty = false;
    }
  }

  public final void saveVisitedDocs() {
    if (visitedTrimmed) {
      visitedDocs.clear();
    }
    String visitedDocsPath = FileCacheUtil.getTempDir()
        + "/visitedDocsv4";

    HistoryStorage.writeObject(visitedDocs, visitedDocsPath);
  }

  public final void clearMemoryCaches() {
    bestNewsList = null;
    hotNewsList = null;
    savedChannels = null;
    channelList = null;
    themes = null;
    // Keywords are emptied before the reference is dropped, so any other holder of the same list
    // sees it empty too.
    if (keywords != null) {
      keywords.clear();
    }
    keywords = null;
    followingFriends = null;
  }

  public final void saveDeletedDocs() {
    // A null set skips the write, leaving any earlier file as it was.
    if (deletedDocIds == null) {
      return;
    }
    String filename = FileCacheUtil.getTempDir() + "/deletedDocListv4";
    HistoryStorage.writeObject(deletedDocIds, filename);
  }

  public void setUserToken(String token) {
    ComponentRegistry.get(LoginService.class).setUserToken(token);
  }

  public void setCurrentChannelId(String currentChannelId) {
    this.currentChannelId = currentChannelId;
  }

  public CoinManager getDataStore() {
    return dataStore;
  }

  public void setWeMediaEnabled(boolean weMediaEnabled) {
    this.weMediaEnabled = weMediaEnabled;
  }


  /**
   * Synchronized, so concurrent callers restore and switch the one shared cache in turn.
   */
  public final synchronized UserDataCache loadUserDataCache(long userId) {
    // 如果没有初始化过globalCache, 则从文件中恢复.
    if (userDataCache == null) {
      restoreUserData();
    }

    // The same user gets the cache as is. Otherwise the same object is kept and only its userid
    // and blacklist change: a cache for user 5 asked for user 7 becomes user 7 with a null
    // blacklist.
    if (userId == userDataCache.userid) {
      return userDataCache;
    }

    // 切换用户的情况, 重置用户数据缓存.
    userDataCache.userid = userId;
    userDataCache.setBlacklist(null);
    return userDataCache;
  }

  /**
   * How many article pages were opened (NewsActivity counts up to 2 and stops), kept in the
   * preferences under "news_open_count"; 0 before the first.
   */
  public static int getNewsOpenCount() {
    return PreferenceStore.getInt("news_open_count", 0);
  }

  public static void setNewsOpenCount(int count) {
    PreferenceStore.putInt("news_open_count", count);
  }

  public static void setDiffTime(long difftime) {
    SharedPreferences sp = ContextHolder4.getCurrentContext()
        .getSharedPreferences("cookie",
            android.content.Context.MODE_PRIVATE);
    SharedPreferences.Editor ed = sp.edit();
    ed.putLong("diffTime", difftime);
    // apply updates the in-memory preferences at once and writes to disk asynchronously, so
    // getDiffTime sees the new value straight away.
    ed.apply();
  }

  public final void clearAllCaches() {
    // Deletes the current account's directory, named by its user id, so this must run while the
    // account is still set.
    FileCacheUtil.deleteDirByName(String
        .valueOf(getAccount().userId));
    FileHashVerifier.deleteFile(FileCacheUtil.getTempDir()
        + "/bestNewsListv4");
    FileHashVerifier.deleteFile(FileCacheUtil.getTempDir()
        + "/hotNewsListv4");
    FileHashVerifier.deleteFile(FileCacheUtil.getTempDir()
        + "/bestNewsList_offlinev4");
    FileHashVerifier.deleteFile(FileCacheUtil.getTempDir()
        + "/hotNewsList_offlinev4");
    FileHashVerifier.deleteFile(FileCacheUtil.getTempDir()
        + "/ugcListv4");
    FileHashVerifier.deleteDirectory(FileCacheUtil.getTempDir()
        + "/channelsv4");
    FileHashVerifier.deleteDirectory(FileCacheUtil.getTempDir()
        + "/channels_offlinev4");
    // In-memory lists are emptied in place, not nulled; visitedDocs and deletedDocIds are left as
    // they are.
    if (bestNewsList != null) {
      bestNewsList.clear();
    }
    if (userDataCache != null) {
      userDataCache = null;
    }
    if (channelList != null) {
      channelList.clear();
    }
    if (themes != null) {
      themes.clear();
    }
    if (bestNewsList != null) {
      bestNewsList.clear();
    }
    if (keywords != null) {
      keywords.clear();
    }
    if (savedChannels != null) {
      savedChannels.clear();
    }
    if (hotNewsList != null) {
      hotNewsList.clear();
    }
    if (followingFriends != null) {
      followingFriends.clear();
    }
    // Favorites and feedback messages are cleared too, and the push counters and dirty flag are
    // reset.
    FavoriteDao2.clearAllFavorites();
    FeedbackMessageDao.deleteAll();
    hasNewPush = false;
    pushNewCount = 0;
    dirty = false;
  }

  // Clears the previous account's caches and resets the app state.
  public void clearOldAccountData() {
    LogUtil2.info(TAG, "clearOldAccountData called");
    HipuAccount.clearStored();
    clearAllCaches();
    // Read before setAccount(null) below, so the cached thumbnail of the old profile image can
    // still be found and deleted.
    String profileImage = getAccount().profileImage;
    if (profileImage != null) {
      String fileName = FileCacheUtil
          .buildImagePath(profileImage, 0, null);
      try {
        File userLogoThumbFile = new File(fileName);
        if (userLogoThumbFile.exists()) {
          // Any failure while deleting the thumbnail is ignored.
          userLogoThumbFile.delete();
        }
      } catch (Exception e) {
        // do nothing
      }
    }
    setAccount(null);
    CoinManager.resetCoins();
    PreferenceStore.clearAll();
    // Replaced last, so the new instance's saves run after the preferences are cleared.
    resetInstance();
  }

  public boolean isNotDeleted(Card doc) {
    return !deletedDocIds.contains(doc.id);
  }

  public boolean isDocVisited(String doc) {
    return visitedDocs.containsKey(doc);
  }

  public static void saveDiscoveryCards(List<Card> list) {
    // Null or empty lists are not written, so an earlier saved list stays.
    if (list != null && !list.isEmpty()) {
      ChannelCardFilters.filterDiscoveryCards(list, FileCacheUtil.getTempDir() + "/discoveryv4");
    }
  }

  public void setAccount(HipuAccount account) {
    ComponentRegistry.get(LoginService.class).setAccount(account);
  }

  public void markCardDeleted(Card card) {
    if (card == null) {
      return;
    }
    addDeletedDocId(card.id);
  }

  public final void addDeletedDocId(String docid) {
    if (TextUtils.isEmpty(docid)) {
      return;
    }
    if (deletedDocIds == null) {
      this.deletedDocIds = new HashSet<>(200);
    }
    // When 200 ids are held, size > 199 empties the set, so the 201st id starts a new set of one.
    if (deletedDocIds.size() > 199) {
      deletedDocIds.clear();
    }
    deletedDocIds.add(docid);
  }

  // add doc watched by the user
  public void markDocVisited(String doc, String currentChannelId1) {
    // The 600 check runs before inserting, so trimming is flagged on the first call made while the
    // map already holds 601 or more entries.
    if (!visitedTrimmed && visitedDocs.size() > 600) {
      visitedTrimmed = true;
    }
    // Revisiting a doc only updates its channel: a doc seen in channel A and then opened from B
    // keeps one entry, with channel B.
    if (visitedDocs.containsKey(doc)) {
      visitedDocs.get(doc).docChannel = currentChannelId1;
    } else {
      ReadDocItem item = new ReadDocItem();
      item.docChannel = currentChannelId1;
      visitedDocs.put(doc, item);
    }
  }

  public void setRecommendChannel(RecommendChannel recommendChannel) {
    this.recommendChannel = recommendChannel;
  }

  public boolean isOwnWeMediaChannel(Channel channel) {
    // True only when Channel.isWeMediaChannel holds and the channel's fromId equals the account's
    // user id string.
    return Channel.isWeMediaChannel(channel) && getAccount() != null && TextUtils.equals(getAccount().getUserIdString(), channel.fromId);
  }

  static {
    TAG = "es1";
  }
}
