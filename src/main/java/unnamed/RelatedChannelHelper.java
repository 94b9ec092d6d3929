/*
 * Picks the channel or we-media source to show on a content page's toolbar from a detail JSON
 * reply, and hands it to the ContentToolBarPresenter. bindRelatedChannels parses related_wemedia
 * and up to four bottom_channels, chooses one channel, may subscribe to it, and calls
 * addChannelToCard with a style code chosen by card type and author_dtype. addChannelToCard sets
 * the style and channel only when the candidate may be subscribed. It also raises the
 * PopupTipsManager flag, which bindRelatedChannels clears first, when a web channel has no local
 * match by name. Nothing happens unless the current group allows booking.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.news.data.Channel;
import com.wellatro.news.data.Group;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.util.PopupTipsManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RelatedChannelHelper {

    public static void bindRelatedChannels(ContentToolBarPresenter contentToolBarPresenter, JSONObject json, ArrayList<CommentViewItem> mRelatedNews, Card channel, boolean autoSubscribe, int cardType) throws JSONException {
        Group group = UserDataStore.getInstance().getUserDataCache().getGroupById(AppConfig.getInstance().groupId);
        if(group == null || !group.docBookable) {
            return;
        }

        // step 1.  parse weMedia
        WeMediaParser weMedia = null;
        {
            JSONObject obj = json.optJSONObject("related_wemedia");
            // weMedia stays null when related_wemedia is absent.
            weMedia = obj != null ? WeMediaParser.parseWeMedia(obj) : null;
        }

        // step 2. parse bottom_channels
        ChannelInfo3 relatedChannel = null;
        {
            PopupTipsManager.getInstance().setPopupFlagUnusedG(false);

            JSONArray jcs = json.optJSONArray("bottom_channels");
            if (jcs != null) {
                // Only the first four entries are read, so a list of six gives at most four
                // candidates.
                int size = Math.min(jcs.length(), 4);
                List<WebChannelData> chnList = new ArrayList<WebChannelData>(size);
                for (int i = 0; i < size; i++) {
                    WebChannelData c = WebChannelData.fromJson(jcs.getJSONObject(i));
                    if (c != null) {
                        // Channels already subscribed are flagged so the fallback choice below can
                        // skip them; media-type entries are dropped entirely.
                        if (ChannelManager.getInstance().isSubscribed(c.toChannel())) {
                            c.isStickyFlag = true;
                        }
                        if (!"media".equalsIgnoreCase(c.type)) {
                            chnList.add(c);
                        }
                    }
                }

                if (!chnList.isEmpty()) {
                    WebChannelData stickyChn = null;
                    // Choice order: the first entry marked sticky, otherwise the first one not yet
                    // subscribed that canSubscribe allows, otherwise the first entry. With A
                    // subscribed and B not, and neither sticky, B is chosen.
                    for (WebChannelData chn : chnList) {
                        if (chn.sticky) {
                            stickyChn = chn;
                            break;
                        }
                    }
                    if (stickyChn == null) {
                        for (WebChannelData chn : chnList) {
                            if (!chn.isStickyFlag &&Channel.canSubscribe(chn.disableOp)) {
                                stickyChn = chn;
                                break;
                            }
                        }
                    }
                    if (stickyChn == null) {
                        stickyChn = chnList.get(0);
                    }
                    boolean isRelatedWemedia = false;
                    // A choice whose fromId or id starts with "m", or whose type is media, counts
                    // as we-media and leaves relatedChannel null, so style 5 below then passes
                    // null.
                    if (!TextUtils.isEmpty(stickyChn.fromId) && stickyChn.fromId.startsWith("m")
                            || "media".equalsIgnoreCase(stickyChn.type)
                            || !TextUtils.isEmpty(stickyChn.id) && stickyChn.id.startsWith("m")) {
                        isRelatedWemedia = true;
                    }
                    if (!isRelatedWemedia) {
                        if (autoSubscribe) {
                            // Marks the channel subscribed by id: ChannelManager keeps the ids
                            // of channels booked locally (the SubscriptionManager this called).
                            ChannelManager.getInstance().addChannelId(stickyChn.id);
                            chnList.remove(stickyChn);
                        }
                        relatedChannel = stickyChn;
                    }
                }
            }
        }

        // add related channel
        if (autoSubscribe) {
            // With autoSubscribe false, nothing reaches the presenter. Card type 1 always passes
            // weMedia, with style 1 for yidianhao authors and 9 otherwise. Other types pass
            // weMedia with style 7 only when it exists and the author is yidianhao, and otherwise
            // relatedChannel with style 5.
            if (cardType == 1) {
                if ("yidianhao".equalsIgnoreCase(json.optString("author_dtype"))) {
                    addChannelToCard(contentToolBarPresenter, weMedia, channel, 1);
                } else {
                    addChannelToCard(contentToolBarPresenter, weMedia, channel, 9);
                }
            } else {
                if (weMedia != null && "yidianhao".equalsIgnoreCase(json.optString("author_dtype"))) {
                    addChannelToCard(contentToolBarPresenter, weMedia, channel, 7);
                } else {
                    addChannelToCard(contentToolBarPresenter, relatedChannel, channel, 5);
                }
            }
        }
    }

    public static void addChannelToCard(ContentToolBarPresenter contentToolBarPresenter, ChannelInfo3 relatedChannel, Card openedCard, int newsSytle) {
        // A null presenter or a null channel changes nothing.
        if (contentToolBarPresenter != null) {
            if (relatedChannel != null) {
                boolean addChannel = false;
                // Web channels need canSubscribe to allow their disableOp; any other ChannelInfo3
                // is accepted.
                if (relatedChannel instanceof WebChannelData) {
                    WebChannelData chn = (WebChannelData) relatedChannel;
                    if (Channel.canSubscribe(chn.disableOp)) {
                        addChannel = true;
                    }
                } else {
                    addChannel = true;
                }
                if (addChannel) {
                    contentToolBarPresenter.setNewsStyle(newsSytle);

                    if(relatedChannel instanceof WebChannelData) {
                        contentToolBarPresenter.setChannelAndCard(relatedChannel, openedCard);
                    } else {
                        // Every non-web channel is treated as a WeMediaParser. Its channelId is
                        // filled from the local channel whose id equals weMediaId, when one
                        // exists, before it is handed over.
                        WeMediaParser weMedia = (WeMediaParser)relatedChannel;
                        Channel weMediaChannel = ChannelManager.getInstance().getChannelById(weMedia.weMediaId);
                        if(weMediaChannel != null) {
                            weMedia.channelId = weMediaChannel.id;
                        }
                        contentToolBarPresenter.setChannelAndCard(relatedChannel, openedCard);
                    }
                }
            }

            // This check runs whether or not the channel was accepted above.
            if (relatedChannel instanceof WebChannelData) {
                WebChannelData chn = (WebChannelData) relatedChannel;
                Channel dbChn = ChannelManager.getInstance().getChannelByName(chn.name);
                if (dbChn == null) {
                    PopupTipsManager.getInstance().setPopupFlagUnusedG(true);
                }
            }
        }
    }
}
