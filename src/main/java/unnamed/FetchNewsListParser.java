/*
 * Turns a news-list JSON reply into a FetchNewsListResponse held in the response field, which each
 * parseResponse call replaces. parseResponse runs parseChannelInfo first, so the channel name,
 * image, type, fromId and the share and subscribe flags are set before parseCards builds the card
 * list and reads them. parseCards filters cards, sends ad cards through exposure recording,
 * insertion and image preloading, and may rewrite the first card. When a tag_channel string is
 * present, parseTagChannels prepends a tag card, and the current tag is then stamped on every
 * card.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.ad.util.AdImageDownloadUtil;
import com.wellatro.apidatasource.api.channel.response.FetchNewsListResponse;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ComplexListCard;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.newslist.data.KuaixunTagBean;
import com.wellatro.news.ui.newslist.data.QuickNewsTagBeanManager;
import com.wellatro.news.ui.newslist.data.QuickNewsTagCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FetchNewsListParser implements Holder<FetchNewsListResponse> {

    /**
     * Shared by every method here; parseResponse assigns a fresh one, and the other methods assume
     * it is already set.
     */
    public FetchNewsListResponse response;

    /**
     * Builds response.cards from the result array and tags each kept card with the reply's
     * refresh_status string.
     */
    public final void parseCards(JSONObject json) {
        String str = JsonUtils.optString(json, "refresh_status");
        JSONArray jsonArray = json.optJSONArray("result");

        // A missing result array yields an empty list, and impressions are not reported in that
        // case.
        if (jsonArray == null) {
            response.cards = new ArrayList<>();
        } else {
            response.cards = new ArrayList<>(50);
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jo = jsonArray.optJSONObject(i);
                // Entries that are not JSON objects are skipped.
                if (jo == null) {
                    continue;
                }

                Card card = CardParser3.parseCard(jo);
                if (card != null) {
                    // When the experiment flag is on or ChannelUtils.isZtChannel() is true, search
                    // navigation and channel list cards are dropped before any other handling.
                    if (ExperimentManager.getInstance().getExperiment(ExperimentFlag.class).isEnabled()
                    		|| ChannelUtils.isZtChannel()) {
                        if ("search_navigation".equalsIgnoreCase(card.cType)
                                || "searchchannellist".equalsIgnoreCase(card.cType)) {
                            // hide search navigation and searchchannellist
                            continue;
                        }
                    }
                    // Drop complex list cards that have no items.
                    if (card instanceof ComplexListCard && ((ComplexListCard) card).size() < 1) {
                        card = null;
                    }
                }

                if (card != null) {
                    card.refreshStatus = str;
                    //add ad
                    if (card instanceof AdvertisementCard) {
                        AdvertisementCard adCard = (AdvertisementCard) card;
                        // Each ad card is recorded as exposed and handed to AdBlockChecker rather
                        // than appended directly. Template 37 also preloads its template image for
                        // response.refreshId.
                        AdExposeManager.recordExpose(adCard);
                        insertAdCard(response.cards, adCard);
                        
                        if(adCard.getTemplate() == 37) {
                        	AdImageDownloadUtil.preloadTemplateImage(adCard, response.refreshId);
                        }

                        AdImageDownloadUtil.preloadImage(adCard);
                    } else {
                        // Non-ad cards are appended only when UserDataStore reports them as not
                        // deleted.
                        if (UserDataStore.getInstance().isNotDeleted(card)) {
                            response.cards.add(card);
                        }
                    }

                }
            }

            // Post-processing looks only at the first card of the finished list.
            List<Card> cards = response.cards;
            if (cards != null && !cards.isEmpty()) {
            	Card firstCard = response.cards.get(0);
            	if (firstCard instanceof ChannelSubscribeCard) {
                    ChannelSubscribeCard card = (ChannelSubscribeCard) firstCard;
                    // Each assignment copies the response flag into the card and stores its
                    // negation on the card's channel. Example: hasMore false and fromCache false
                    // give unshareFlag true and unSubscribable true, so the subscribe card is
                    // removed; if either flag is true the card stays.
                    card.channel.unshareFlag = !(card.channelShareFlag = response.hasMore);
                    card.channel.unSubscribable = !(card.channelSubscribeFlag = response.fromCache);
                    if (card.channel.unshareFlag && card.channel.unSubscribable) {
                        response.cards.remove(0);
                    }
                } else if (firstCard instanceof AdvertisementCard) {
                	AdvertisementCard adCard = (AdvertisementCard) firstCard;
                	// A leading ad with template 9 and position 0 is replaced by a search
                	// navigation card that wraps it.
                	if (adCard.getTemplate() == 9) {
                		if (adCard.getPosition() == 0) {
                			insertSearchNavigationCard(adCard);
                		}
                	}
                }
            }
            // Runs only when the result array existed, and after every insertion and removal, so
            // it sees the final order.
            reportCardImpressions();
        }
    }

    /**
     * Traces the impression id of the first card that has one.
     */
    public final void reportCardImpressions() {
        // The search-enabled check is repeated for each card, and when it is false nothing is set.
        // Null cards and cards with an empty impId are passed over.
        for (Card card : response.cards) {
            if (SearchActionTracer.getInstance().isSearchEnabled() && card != null && !TextUtils.isEmpty(card.impId)) {
                SearchActionTracer.getInstance().setCurrentPage(card.impId);
                break;
            }
        }
    }

    /**
     * Copies channel-level fields from the top-level JSON into response. Missing integers default
     * to 0, and offset defaults to -1.
     */
    public final void parseChannelInfo(JSONObject json) {
        response.rawResponse = json;
        response.pageSize = JsonUtils.optInt(json, "total_count", 0);
        response.totalCount = JsonUtils.optInt(json, "fresh_count", 0);
        response.pageIndex = JsonUtils.optInt(json, "disable_op", 0);
        // hasMore and fromCache are both derived from the disable_op value, through
        // Channel.canShare and Channel.canSubscribe.
        response.hasMore = Channel.canShare(response.pageIndex);
        response.fromCache = Channel.canSubscribe(response.pageIndex);
        if (json.has("channel_name")) {
            response.sourceId = JsonUtils.optString(json, "channel_name");
        }
        response.category = JsonUtils.optString(json, "fromId");
        response.headline = JsonUtils.optString(json, "channel_type");
        response.subtitle = JsonUtils.optString(json, "channel_image");
        response.channelId = JsonUtils.optString(json, "bg_image");
        response.shareUrl = JsonUtils.optString(json, "bg_color");
        response.resultCode = json.optInt("offset", -1);

        // Puts a leading hash on the bg_color value stored in shareUrl. For example, ff6600
        // becomes #ff6600, while #ff6600 and an empty value stay as they are.
        if (!TextUtils.isEmpty(response.shareUrl) && !response.shareUrl.startsWith("#")) {
            response.shareUrl = "#" + response.shareUrl;
        }

        JSONObject jobjThemeOwner = json.optJSONObject("theme_owner_info");
        // The theme owner and theme info objects are built only when present; otherwise those
        // fields stay unset.
        if (jobjThemeOwner != null) {
            response.themeOwner = new FetchNewsListResponse.ThemeOwnerInfo();
            response.themeOwner
                    .setUserId(jobjThemeOwner.optString("userid"))
                    .setNickname(jobjThemeOwner.optString("nickname"))
                    .setProfileUrl(jobjThemeOwner.optString("profile"))
                    .setUtk(jobjThemeOwner.optString("utk"));
        }

        JSONObject themeInfoJson = json.optJSONObject("theme_info");
        if (themeInfoJson != null) {
            FetchNewsListResponse.ChannelThemeInfo.ChannelThemeInfoBuilder builder = new FetchNewsListResponse.ChannelThemeInfo.ChannelThemeInfoBuilder();
            builder.setTargetNameImg(themeInfoJson.optString("themeImage"));
            builder.setReadCount(themeInfoJson.optInt("pv"));
            builder.setHeaderBgImage(themeInfoJson.optString("card_bg"));
            builder.setHeaderCoverImage(themeInfoJson.optString("card_cover"));
            builder.setHeaderTitle(themeInfoJson.optString("channelName"));
            builder.setDescription(themeInfoJson.optString("description"));
            builder.setDocCount(themeInfoJson.optInt("theme_doc_count"));
            builder.setRealTime(themeInfoJson.optBoolean("isRealtime"));
            builder.setUgc(themeInfoJson.optBoolean("ugc"));
            builder.setHeaderSummary(themeInfoJson.optString("description"));
            response.channelTheme = builder.build();
        }

        // Keeps the cached Channel's name in step with channel_name from the reply, and touches it
        // only when the two differ.
        if (response.refreshId != null && response.sourceId != null) {
            Channel ch = ChannelManager.getInstance().getChannel(response.refreshId);
            if (ch != null && !TextUtils.equals(ch.name, response.sourceId)) {
                ch.name = response.sourceId;
            }
        }

        // optJSONObject returns null when switch_location is absent, and that value goes straight
        // to JsonUtils.optString.
        JSONObject switchLocationObj = json.optJSONObject("switch_location");
        response.nextPageKey = JsonUtils.optString(switchLocationObj, "location");
        response.lastDocId = JsonUtils.optString(switchLocationObj, "fromid");

        JSONObject albumJson = json.optJSONObject("album");
        if (albumJson != null) {
            FetchNewsListResponse.AlbumEntity.AlbumEntityBuilder builder = new FetchNewsListResponse.AlbumEntity.AlbumEntityBuilder();
            builder.setName(albumJson.optString("name"));
            builder.setDescription(albumJson.optString("description"));
            response.album = builder.build();
        }

        // Starts preloading news-list ad images for response.refreshId once the channel fields are
        // in place.
        AdImageDownloadUtil.preloadImages(AdImageDownloadUtil.AdImageType.NewsListAdImage, response.refreshId);
    }

    /**
     * A new response is created on each call, so a parser reused across calls carries no cards
     * over.
     */
    public FetchNewsListResponse parseResponse(JSONObject json) {
        response = new FetchNewsListResponse();
        // Channel info must come first because parseCards reads hasMore, fromCache, category,
        // sourceId, subtitle and headline from response.
        parseChannelInfo(json);
        parseCards(json);
        if (!TextUtils.isEmpty(json.optString("tag_channel"))) {
            // Runs after parseCards because it inserts the tag card into the response.cards list
            // that parseCards already built.
            parseTagChannels(json.optString("tag_channel"));
            List<Card> cards = response.cards;
            List<KuaixunTagBean> kuaixunTags = response.kuaixunTags;
            KuaixunTagBean currentQuickNewsTagBean = null;
            if (kuaixunTags != null && kuaixunTags.size() > 0) {
                // If several tags are marked current, the last one wins in both the manager and
                // the local variable. If none is marked, every card gets null.
                for (KuaixunTagBean kuaixunTag : kuaixunTags) {
                    if (kuaixunTag.isCurrentTag()) {
                        QuickNewsTagBeanManager.getInstance().setCurrentQuickNewsTagBean(kuaixunTag);
                        currentQuickNewsTagBean = kuaixunTag;
                    }
                }
            }
            if (cards != null) {
                // This loop also reaches the QuickNewsTagCard that was added at index 0.
                for (Card card : cards) {
                    card.setCurrentQuickNewsTagBean(currentQuickNewsTagBean);
                }
            }
        }
        return response;
    }

    /**
     * Parses the tag_channel string as a JSON array of tag objects; an empty array changes
     * nothing.
     */
    public final void parseTagChannels(String tagChannel) {
        try {
            JSONArray tagList = new JSONArray(tagChannel);
            if (tagList.length() > 0) {
                ArrayList<KuaixunTagBean> kuaixunTags = new ArrayList<>();
                for (int i = 0; i < tagList.length(); i++) {
                    JSONObject o = (JSONObject) tagList.get(i);
                    KuaixunTagBean kuaixunTag = new KuaixunTagBean();
                    kuaixunTag.setTag(o.optString("tag"));
                    kuaixunTag.setName(o.optString("name"));
                    kuaixunTag.setFromid(o.optString("fromid"));
                    kuaixunTag.setKv(o.optString("kv"));
                    kuaixunTag.setFrom(o.optString("from"));
                    kuaixunTag.setCurrentTag(o.optBoolean("current_tag"));
                    kuaixunTags.add(kuaixunTag);
                }

                // The tags are stored on response and shown through one QuickNewsTagCard placed
                // ahead of all other cards.
                response.kuaixunTags = kuaixunTags;
                QuickNewsTagCard quickNewsTagCard = new QuickNewsTagCard(kuaixunTags);
                response.cards.add(0, quickNewsTagCard);
            }
        } catch (JSONException e) {
            // A malformed string is logged and leaves kuaixunTags and the card list untouched.
            LogUtils3.logException(e);
        }
    }

    /**
     * Ad placement is left to AdBlockChecker, and this parser passes 1 as its third argument.
     */
    public final void insertAdCard(List<Card> list, AdvertisementCard adCard) {
        AdBlockChecker.addAdCard(list, adCard, 1);
    }

    /**
     * Builds a search navigation card of type 63 from the channel fields parsed earlier and wraps
     * the ad inside it.
     */
    public final void insertSearchNavigationCard(AdvertisementCard adCard) {
        ChannelSubscribeCard chCard = new ChannelSubscribeCard();
        chCard.cType = "search_navigation";
        chCard.id = "search_navigation";
        chCard.adCard = adCard;
        chCard.channelFromId = response.category;
        chCard.channelName = response.sourceId;
        chCard.channelImage = response.subtitle;
        chCard.channelType = response.headline;
        chCard.type = 63;
        chCard.channelShareFlag = response.hasMore;
        chCard.channelSubscribeFlag = response.fromCache;
        chCard.channel.unshareFlag = !chCard.channelShareFlag;
        chCard.channel.unSubscribable = !chCard.channelSubscribeFlag;
        // Replaces index 0, which parseCards has checked holds the template 9 ad, so the list
        // length does not change.
        response.cards.remove(0);
        response.cards.add(0, chCard);
    }

}
