/*
 * Builds and parses the news-list API call for a channel or a vertical. A caller first configures
 * the request through configureChannelRequest, requestChannelNews, requestVerticalNews or
 * setEndpoint, each of which fills apiUrlBuilder. dispatch then adds search tracing params and
 * sends the request, with writeBody supplying a gzipped config body. parseResponse reads channel
 * metadata into fields and the result array into cards, which the getters and the
 * ListRequestSupplier methods expose, and onFinish notifies a weakly held listener. Several inputs
 * come from one-shot session state that is cleared once read, so each pending value reaches only
 * the next configured request.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse.AlbumEntity;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse.ChannelThemeInfo;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse.ThemeOwnerInfo;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.HipuAccount;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;

import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NewsListRequest2 extends BaseApiTask implements NewsApiRequests.JsonTask, ListRequestSupplier<Card> {
    public String bgImage;
    public String bgColor;
    public AlbumEntity albumEntity;
    public ChannelThemeInfo channelThemeInfo;
    public String channelType;
    public String channelImage;
    public int fieldCount;
    public List<Card> cards;
    public String realestateName;
    public String realestateFromId;
    public String switchFromId;
    public String switchLocation;
    public ThemeOwnerInfo themeOwnerInfo;
    public int freshCount;
    /**
     * Page index reported by getPageIndex. It stays -1 until a response carries an "offset".
     */
    public int offset = -1;
    public String username;
    public String password;
    public String secret;
    public boolean canSubscribe;
    public boolean canShare;
    public JSONObject responseJson;
    public int disableOp;
    public int forceScrollPosition;
    public String channelName;
    public String fromId;
    public String channelId;
    /**
     * Field names requested so far, of which fieldCount slots are used. The capacity is 20, and
     * each addDefaultFields call takes 11 slots.
     */
    public final String[] fields = new String[20];
    /**
     * Paging cursors taken from the response's subscribed_cstart and recommend_cstart.
     */
    public int subscribedCstart = 0;
    public int recommendCstart = 0;
    /**
     * Held weakly so a pending request does not keep the listener alive. If the listener has been
     * collected, onFinish notifies no one.
     */
    public WeakReference<NewsListListener> listenerRef;

    public interface NewsListListener {
        void onNewsListChanged(NewsListRequest2 request);
    }

    public NewsListRequest2(TaskCallback callback) {
        super(callback);
        this.apiUrlBuilder = new ApiRequest(null);
        // Only for an unverified user: credentials derived from a default account are attached as
        // username, password, secret and a token made from the secret. username is also kept for
        // parseRegisterInfo.
        if (!UserDataStore.getInstance().isAccountVerified()) {
            HipuAccount account = AccountUtils.createDefaultAccount();
            this.username = account.username;
            String lowerCase = this.username.toLowerCase();
            String str = account.username;
            this.password = HashUtil3.hash(lowerCase, str);
            this.secret = HashUtil3.hash(account.username.toLowerCase(), "oppo");
            this.apiUrlBuilder.putParam("username", this.username);
            this.apiUrlBuilder.putParam("password", this.password);
            this.apiUrlBuilder.putParam("secret", this.secret);
            this.apiUrlBuilder.putParam("tok", HashUtil3.makeToken(this.secret));
        }
    }

    public final void addDefaultFields() {
        addFieldParam("docid");
        addFieldParam("date");
        addFieldParam("image");
        addFieldParam("image_urls");
        addFieldParam("like");
        addFieldParam("source");
        addFieldParam("title");
        addFieldParam("url");
        addFieldParam("comment_count");
        addFieldParam("up");
        addFieldParam("down");
    }

    public final void applyLastDocId() {
        // The cached key is consumed: it is cleared before being sent, so only one first-page
        // request carries it as last_docid.
        String cachedAccountKey = UserDataStore.getInstance().cachedAccountKey;
        if (!TextUtils.isEmpty(cachedAccountKey)) {
            UserDataStore.getInstance().cachedAccountKey = null;
            this.apiUrlBuilder.putParam("last_docid", cachedAccountKey);
        }
    }

    public ChannelThemeInfo getChannelThemeInfo() {
        return this.channelThemeInfo;
    }

    public String getChannelType() {
        return this.channelType;
    }

    public int getForceScrollPosition() {
        return this.forceScrollPosition;
    }

    public String getChannelImage() {
        return this.channelImage;
    }

    public String getChannelName() {
        return this.channelName;
    }

    public String getSwitchFromId() {
        return this.switchFromId;
    }

    public String getSwitchLocation() {
        return this.switchLocation;
    }

    public int getRecommendCstart() {
        return this.recommendCstart;
    }

    public int getSubscribedCstart() {
        return this.subscribedCstart;
    }

    public String getRealestateFromId() {
        return this.realestateFromId;
    }

    /**
     * The real-estate channel offered by switch_realestate, as ChannelNewsListLoader keeps it
     * (its name; the from id is getRealestateFromId).
     */
    public String getRealestateId() {
        return this.realestateName;
    }

    public String getRealestateName() {
        return this.realestateName;
    }

    public ThemeOwnerInfo getThemeOwnerInfo() {
        return this.themeOwnerInfo;
    }

    public String getBgColor() {
        return this.bgColor;
    }

    public String getBgImage() {
        return this.bgImage;
    }

    public AlbumEntity getAlbumEntity() {
        return this.albumEntity;
    }

    public int getDisableOp() {
        return this.disableOp;
    }

    public final void reportFirstImpression() {
        // When search tracing is enabled, the first card with a non-empty impId becomes the
        // current page and the loop stops; otherwise nothing is recorded. cards must be non-null
        // here, which parseCards ensures before it calls this.
        for (Card card : this.cards) {
            if (SearchActionTracer.getInstance().isSearchEnabled() && card != null && !TextUtils.isEmpty(card.impId)) {
                SearchActionTracer.getInstance().setCurrentPage(card.impId);
                return;
            }
        }
    }

    public void setRecommendCstart(int cstart) {
        this.recommendCstart = cstart;
    }

    public void setSubscribedCstart(int cstart) {
        this.subscribedCstart = cstart;
    }

    @Override
    public void parseResponse(JSONObject json) {
        if (json == null) {
            return;
        }
        // Order matters. parseChannelInfo sets canShare, canSubscribe, fromId, channelName,
        // channelType and channelImage before parseResults builds cards, because the subscribe and
        // search-navigation cards copy those values.
        this.responseJson = json;
        parseRegisterInfo(json);
        parseChannelInfo(json);
        parseResults(json);
        parseCstarts(json);
    }

    @Override
    public int getPageSize() {
        // The page size is the server's fresh_count from the last response, or 0 if it is absent.
        return this.freshCount;
    }

    @Override
    public List<Card> getItems() {
        return this.cards;
    }

    public final void parseChannelInfo(JSONObject json) {
        this.forceScrollPosition = JsonUtils.optInt(json, "force_scroll_position", 0);
        JsonUtils.optString(json, "bookcount");
        JsonUtils.optInt(json, "total_count", 0);
        this.freshCount = JsonUtils.optInt(json, "fresh_count", 0);
        this.disableOp = JsonUtils.optInt(json, "disable_op", 0);
        // Share and subscribe permissions are both derived from disable_op through Channel.
        this.canShare = Channel.canShare(this.disableOp);
        this.canSubscribe = Channel.canSubscribe(this.disableOp);
        if (json.has("channel_name")) {
            this.channelName = JsonUtils.optString(json, "channel_name");
        }
        this.fromId = JsonUtils.optString(json, "fromId");
        this.channelType = JsonUtils.optString(json, "channel_type");
        this.channelImage = JsonUtils.optString(json, "channel_image");
        JsonUtils.optString(json, "search_hint");
        this.bgImage = JsonUtils.optString(json, "bg_image");
        this.bgColor = JsonUtils.optString(json, "bg_color");
        this.offset = json.optInt("offset", -1);
        // A color without a leading # gets one, e.g. "ff6600" becomes "#ff6600". Empty or null
        // values are left as they are.
        if (!TextUtils.isEmpty(this.bgColor) && !this.bgColor.startsWith("#")) {
            this.bgColor = "#" + this.bgColor;
        }
        JSONObject jsonThemeOwner = json.optJSONObject("theme_owner_info");
        if (jsonThemeOwner != null) {
            this.themeOwnerInfo = new ThemeOwnerInfo();
            this.themeOwnerInfo.setUserId(jsonThemeOwner.optString("userid")).setNickname(jsonThemeOwner.optString("nickname")).setProfileUrl(jsonThemeOwner.optString("profile")).setUtk(jsonThemeOwner.optString("utk"));
        }
        JSONObject jsonThemeInfo = json.optJSONObject("theme_info");
        if (jsonThemeInfo != null) {
            ChannelThemeInfo.ChannelThemeInfoBuilder infoBuilder = new ChannelThemeInfo.ChannelThemeInfoBuilder();
            infoBuilder.setTargetNameImg(jsonThemeInfo.optString("themeImage"));
            infoBuilder.setReadCount(jsonThemeInfo.optInt("pv"));
            infoBuilder.setHeaderBgImage(jsonThemeInfo.optString("card_bg"));
            infoBuilder.setHeaderCoverImage(jsonThemeInfo.optString("card_cover"));
            infoBuilder.setHeaderTitle(jsonThemeInfo.optString("channelName"));
            infoBuilder.setHeaderSummary(jsonThemeInfo.optString("description"));
            infoBuilder.setDocCount(jsonThemeInfo.optInt("theme_doc_count"));
            infoBuilder.setRealTime(jsonThemeInfo.optBoolean("isRealtime"));
            infoBuilder.setUgc(jsonThemeInfo.optBoolean("ugc"));
            infoBuilder.setDescription(jsonThemeInfo.optString("description"));
            this.channelThemeInfo = infoBuilder.build();
        }
        // If the server's name differs from that of the locally known channel with this id, the
        // cached Channel object is renamed in place.
        if (!(this.channelId == null || this.channelName == null)) {
            Channel channel = ChannelManager.getInstance().getChannelById(this.channelId);
            if (channel != null && !TextUtils.equals(channel.name, this.channelName)) {
                channel.name = this.channelName;
                "local".equalsIgnoreCase(channel.type);
            }
        }
        JSONObject jsonSwitch = json.optJSONObject("switch_location");
        this.switchLocation = JsonUtils.optString(jsonSwitch, "location");
        this.switchFromId = JsonUtils.optString(jsonSwitch, "fromid");
        JSONObject albumEntityJSON = json.optJSONObject("album");
        if (albumEntityJSON != null) {
            AlbumEntity.AlbumEntityBuilder albumEntityBuilder = new AlbumEntity.AlbumEntityBuilder();
            albumEntityBuilder.setName(albumEntityJSON.optString("name"));
            albumEntityBuilder.setDescription(albumEntityJSON.optString("description"));
            this.albumEntity = albumEntityBuilder.build();
        }
        // Ad image preparation for this channel runs on every parsed response.
        AdImageDownloadUtil.prepareImages(AdImageDownloadUtil.AdImageType.NewsListAdImage, this.channelId);
        JSONObject realestateJson = json.optJSONObject("switch_realestate");
        this.realestateName = JsonUtils.optString(realestateJson, "name");
        this.realestateFromId = JsonUtils.optString(realestateJson, "fromId");
    }

    public final void parseCstarts(JSONObject json) {
        // optInt yields 0 when a key is missing, so an absent cursor resets the stored one to 0.
        setSubscribedCstart(json.optInt("subscribed_cstart"));
        setRecommendCstart(json.optInt("recommend_cstart"));
    }

    public final void parseRegisterInfo(JSONObject json) {
        JSONObject registerInfoJson = json.optJSONObject("register_info");
        if (registerInfoJson != null) {
            // username is set only for unverified users, so for a verified account null is passed
            // here.
            ComponentRegistry.get(LoginService.class).handleRegisterInfo(registerInfoJson, this.username);
        }
    }

    @Override
    public void onFinish() {
        // A request that finished without any result gets a placeholder ApiResponse2 with code
        // -9999, so later readers see a non-null apiResult.
        if (this.apiResult == null) {
            this.apiResult = new ApiResponse2(-9999, null, null, 0);
        }
        WeakReference<NewsListListener> weakReference = this.listenerRef;
        if (weakReference != null) {
            NewsListListener listener = weakReference.get();
            if (listener != null) {
                listener.onNewsListChanged(this);
            }
        }
    }

    @Override
    public void dispatch() {
        // The search tracing ids are read at send time rather than at configure time, so they
        // reflect the current search event.
        this.apiUrlBuilder.putParam("eventid", SearchActionTracer.getInstance().getCurEventId());
        this.apiUrlBuilder.putParam("searchentry", SearchActionTracer.getInstance().getCurSearchEntry());
        super.dispatch();
    }

    public void requestChannelNews(String fromId, String channelId, int cstart, int cend, boolean refresh, boolean queEmpty, boolean neverRequest, boolean searchRanker, String url) {
        // Delegates with dateRanker false, an empty cursor and before set to 0, so no date ranker
        // or cursor paging is sent.
        configureChannelRequest(fromId, channelId, cstart, cend, refresh, queEmpty, neverRequest, searchRanker, false, "", 0L, url);
    }

    @Override
    public boolean hasMore() {
        // Before any response, cards is null; an empty result page also reports that there is no
        // more.
        List<Card> cards = this.cards;
        return cards != null && !cards.isEmpty();
    }

    // Joins all requested fields as "a&fields=b&fields=c..."
    public final void addFieldParam(String fieldName) {
        // The value is rebuilt from scratch on each call. For example, after "docid" and then
        // "date" it is "docid&fields=date", and a single field is sent as its bare name.
        String[] strArr = this.fields;
        int i = this.fieldCount;
        strArr[i] = fieldName;
        this.fieldCount = i + 1;
        StringBuilder builder = new StringBuilder();
        builder.append(this.fields[0]);
        for (int i2 = 1; i2 < this.fieldCount; i2++) {
            builder.append('&');
            builder.append("fields=");
            builder.append(this.fields[i2]);
        }
        this.apiUrlBuilder.putParam("fields", builder.toString());
    }

    public void setEndpoint(String endpoint) {
        // Unlike configureChannelRequest, this sets no channel parameters, and taskName becomes
        // the endpoint string itself.
        this.apiUrlBuilder.setUrl(endpoint);
        this.taskName = endpoint;
        this.apiUrlBuilder.setMethod("POST");
        this.apiUrlBuilder.setCacheable(true);
        this.apiUrlBuilder.setAdVersionEnabled(true);
        addDefaultFields();
    }

    public void configureChannelRequest(String fromId, String channelId, int cstart, int cend, boolean refresh, boolean queEmpty, boolean neverRequest, boolean searchRanker, boolean dateRanker, String cursorDocId, long before, String url) {
        if (!TextUtils.isEmpty(channelId)) {
            this.apiUrlBuilder.putParam("channel_id", channelId);
        }
        if (!TextUtils.isEmpty(fromId)) {
            this.apiUrlBuilder.putParam("group_fromid", fromId);
        }
        this.channelId = channelId;
        // channel_fake is sent as an empty string when the channel is not known locally.
        Channel channel = ChannelManager.getInstance().getChannelById(this.channelId);
        String fake = channel != null ? channel.getChannelFake() : "";
        this.apiUrlBuilder.putParam("channel_fake", fake);
        this.apiUrlBuilder.putParam("cstart", cstart);
        this.apiUrlBuilder.putParam("cend", cend);
        this.apiUrlBuilder.putParam("infinite", "true");
        this.apiUrlBuilder.putParam("refresh", 1);
        // Both helpers consume pending session values, so the values they read reach only this
        // request.
        applySwitchLocal(this.apiUrlBuilder, channelId);
        applyForceDocId(this.apiUrlBuilder, channelId);
        this.apiUrlBuilder.setMethod("POST");
        this.apiUrlBuilder.setCacheable(true);
        // An empty or null url falls back to the default channel list endpoint.
        if (TextUtils.isEmpty(url)) {
            this.apiUrlBuilder.setUrl("channel/news-list-for-channel");
        } else {
            this.apiUrlBuilder.setUrl(url);
        }
        this.apiUrlBuilder.setAdVersionEnabled(true);
        this.taskName = "news-list-for-channel";
        if (searchRanker) {
            this.apiUrlBuilder.putParam("ranker", "search");
        }
        // Cursor paging is sent only when both a non-empty cursor doc id and a non-zero before
        // value are given.
        if (!TextUtils.isEmpty(cursorDocId) && before != 0) {
            this.apiUrlBuilder.putParam("before", before);
            this.apiUrlBuilder.putParam("cursor_doc", cursorDocId);
        }
        // The date ranker is put after the search ranker, so when both flags are set the later
        // "ranker" put is "date".
        if (dateRanker) {
            this.apiUrlBuilder.putParam("ranker", "date");
        }
        addDefaultFields();
        // Only a first page (cstart 0) carries the cached last doc id.
        if (cstart == 0) {
            applyLastDocId();
        }
    }

    public void requestChannelMetaOnly(String fromId, String channelId) {
        // Requests the first page range 0 to 30 and then marks the request as metadata only.
        requestChannelNews(fromId, channelId, 0, 30, true, true, false, false, null);
        this.apiUrlBuilder.putParam("only_meta", true);
    }

    public static void applySwitchLocal(ApiRequest apiRequest, String channelId) {
        // A pending switch to local applies only to the channel whose id equals the stored device
        // token. Both values are then cleared, so the flag is sent once.
        if (SessionState.isPendingAd() && TextUtils.equals(channelId, SessionState.getDeviceToken())) {
            SessionState.setPendingAd(false);
            SessionState.setDeviceToken(null);
            apiRequest.putParam("switch_local", true);
        }
    }

    @Override
    public int getPageIndex() {
        return this.offset;
    }

    public final void parseResults(JSONObject json) {
        String refreshStatus = JsonUtils.optString(json, "refresh_status");
        parseCards(json.optJSONArray("result"), refreshStatus);
    }

    public static void applyForceDocId(ApiRequest apiRequest, String channelId) {
        // The stored region is sent as force_docid only for the channel that matches the stored
        // source name. Both values are cleared either way, so a pending value is dropped if the
        // next request is for another channel.
        if (!TextUtils.isEmpty(SessionState.getRegion()) && TextUtils.equals(channelId, SessionState.getSourceName())) {
            apiRequest.putParam("force_docid", SessionState.getRegion());
        }
        SessionState.setRegion(null);
        SessionState.setSourceName(null);
    }

    public void addParamIfNotEmpty(String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            this.apiUrlBuilder.putParam(key, value);
        }
    }

    public void addParam(String key, int value) {
        this.apiUrlBuilder.putParam(key, value);
    }

    public void requestVerticalNews(String fromId, String template, String interestId, int cstart, int cend, boolean isNone) {
        if (!TextUtils.isEmpty(fromId)) {
            this.apiUrlBuilder.putParam("group_fromid", fromId);
        }
        if (!TextUtils.isEmpty(template)) {
            this.apiUrlBuilder.putParam("template", template);
        }
        this.apiUrlBuilder.putParam("interest_id", interestId);
        this.apiUrlBuilder.putParam("cstart", cstart);
        this.apiUrlBuilder.putParam("cend", cend);
        this.apiUrlBuilder.setUrl("channel/news-list-for-vertical");
        this.taskName = "news-list-for-vertical";
        // refresh is 1 unless isNone is true. The vertical list always uses the search ranker.
        this.apiUrlBuilder.putParam("refresh", !isNone ? 1 : 0);
        this.apiUrlBuilder.putParam("ranker", "search");
        addDefaultFields();
    }

    public void parseCards(JSONArray array, String refreshStatus) {
        // A missing result array gives an empty list, so hasMore is false and no impression is
        // reported.
        if (array == null) {
            this.cards = new ArrayList<>();
        } else {
            this.cards = new ArrayList<>(50);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = array.optJSONObject(i);
                if (json != null) {
                    Card card = CardParser3.parseCard(json);
                    if (card != null) {
                        // With the experiment off and ChannelUtils.isZtChannel false, only empty
                        // complex list cards are dropped. Otherwise, search_navigation and
                        // searchchannellist cards are dropped as well.
                        if (!ExperimentManager.getInstance().getExperiment(ExperimentFlag.class).isEnabled() && !ChannelUtils.isZtChannel()) {
                            if (card instanceof ComplexListCard) {
                                ComplexListCard complexCard = (ComplexListCard) card;
                                if (complexCard.size() < 1) {
                                    card = null;
                                }
                            }
                        } else if ("search_navigation".equalsIgnoreCase(card.cType) || "searchchannellist".equalsIgnoreCase(card.cType)) {
                            card = null;
                        } else if (card instanceof ComplexListCard) {
                            ComplexListCard complexCard2 = (ComplexListCard) card;
                            if (complexCard2.size() < 1) {
                                card = null;
                            }
                        }
                    }
                    if (card != null) {
                        card.refreshStatus = refreshStatus;
                        // Ad cards are recorded as exposed and placed through
                        // AdBlockChecker.addAdCard rather than appended directly. Template 37 ads
                        // also have their images downloaded for the channel.
                        if (card instanceof AdvertisementCard) {
                            AdvertisementCard adCard = (AdvertisementCard) card;
                            AdExposeManager.recordExpose(adCard);
                            insertAdCard(this.cards, adCard);
                            if (adCard.getTemplate() == 37) {
                                AdImageDownloadUtil.downloadAdImages(adCard, this.channelId);
                            }
                            AdImageDownloadUtil.preloadAdImage(adCard);
                        } else if (UserDataStore.getInstance().isNotDeleted(card)) {
                            this.cards.add(card);
                        }
                    }
                }
            }
            if (this.cards != null && !this.cards.isEmpty()) {
                Card firstCard = this.cards.get(0);
                // A leading subscribe card takes the channel's share and subscribe flags. It is
                // removed when neither sharing nor subscribing is allowed.
                if (firstCard instanceof ChannelSubscribeCard) {
                    ChannelSubscribeCard subscribeCard = (ChannelSubscribeCard) firstCard;
                    subscribeCard.channelShareFlag = this.canShare;
                    subscribeCard.channelSubscribeFlag = this.canSubscribe;
                    subscribeCard.channel.unshareFlag = !subscribeCard.channelShareFlag;
                    subscribeCard.channel.unSubscribable = !subscribeCard.channelSubscribeFlag;
                    if (subscribeCard.channel.unshareFlag && subscribeCard.channel.unSubscribable) {
                        this.cards.remove(0);
                    }
                } else if (firstCard instanceof AdvertisementCard) {
                    AdvertisementCard headAdCard = (AdvertisementCard) firstCard;
                    // A leading ad with template 9 at position 0 is swapped for a
                    // search-navigation card that wraps it.
                    if (headAdCard.getTemplate() == 9 && headAdCard.getPosition() == 0) {
                        insertSearchNavigation(headAdCard);
                    }
                }
            }
            reportFirstImpression();
        }
    }

    @Override
    public JSONObject getJson() {
        return this.responseJson;
    }

    public final void insertAdCard(List<Card> cards, AdvertisementCard adCard) {
        AdBlockChecker.addAdCard(cards, adCard, 1);
    }

    public final void insertSearchNavigation(AdvertisementCard adCard) {
        // The new card replaces index 0 of cards, so cards must be non-empty when this runs. It
        // copies the channel fields set by parseChannelInfo.
        ChannelSubscribeCard subscribeCard = new ChannelSubscribeCard();
        subscribeCard.cType = "search_navigation";
        subscribeCard.id = "search_navigation";
        subscribeCard.adCard = adCard;
        subscribeCard.channelFromId = this.fromId;
        subscribeCard.channelName = this.channelName;
        subscribeCard.channelImage = this.channelImage;
        subscribeCard.channelType = this.channelType;
        subscribeCard.type = 63;
        subscribeCard.channelShareFlag = this.canShare;
        subscribeCard.channelSubscribeFlag = this.canSubscribe;
        subscribeCard.channel.unshareFlag = !subscribeCard.channelShareFlag;
        subscribeCard.channel.unSubscribable = !subscribeCard.channelSubscribeFlag;
        this.cards.remove(0);
        this.cards.add(0, subscribeCard);
    }

    @Override
    public int writeBody(OutputStream os) {
        String cityName = SessionState.getCityName();
        String header = AppSettings.getInstance().getHeader();
        String config;
        // With neither a city name nor a header, the default body is used. Otherwise both go into
        // a ConfigBuilder, and the city name is cleared so it is sent only once.
        if (TextUtils.isEmpty(cityName) && TextUtils.isEmpty(header)) {
            config = AppConfig.getInstance().buildDefaultBody();
        } else {
            ConfigBuilder builder = new ConfigBuilder();
            builder.setTitle(cityName);
            builder.setFooter(header);
            config = AppConfig.getInstance().buildBody(builder);
            SessionState.setCityName(null);
        }
        return writeGzipBody(os, config.getBytes());
    }

    @Override
    public BaseApiTask createRequest() {
        // The task serves as its own request object.
        return this;
    }
}
