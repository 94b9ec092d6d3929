/*
 * Turns feed cards, themes, navigation items, galleries, channels, comics, ads and templates into
 * OnlineEntity records for the online action log, and builds string keys that identify such items.
 * Most build methods create a fresh ActionLogger.EntityBuilder, set the entity type and id, the
 * position, ctype, dtype, impId, pageId and title_sn from their inputs, and return build(). Nested
 * items also get parent fields from the enclosing card. The template builders first run
 * fillFromActionParams and then fillCtypeAndDtype on the action parameters before setting parent
 * and position fields. firstNonEmpty supplies the fallback between alternative ids, and the class
 * keeps no state of its own.
 */
package unnamed;

import android.text.TextUtils;

import com.wellatro.ad.data.AdvertisementCard;
import com.wellatro.news.data.Channel;
import com.wellatro.news.data.card.Card;
import com.wellatro.news.data.card.ThemeInfo;
import com.wellatro.news.data.comic.ComicAlbum;
import com.wellatro.news.data.comic.ComicChapter;
import com.wellatro.news.ui.newslist.data.ChannelSubscribeCard;
import com.wellatro.news.ui.newslist.data.FullContentNaviItem;
import com.wellatro.news.ui.newslist.data.LiveSportsItem;
import com.wellatro.news.ui.newslist.data.MiguTvCard;
import com.wellatro.news.ui.newslist.data.ThemeCenterItemCard;
import com.wellatro.news.ui.newslist.data.ThemeSpecialTopicCard;
import com.wellatro.news.ui.newslist.data.YoGalleryCard;
import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.data.olympic.OlympicTallyCard;
import com.wellatro.news.ui.newslist.data.template.BaseTemplate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;

/**
 * class to build OnlineEntity objects for the online log
 */
public class OnlineLogBuilder {

    /**
     * Concatenates id, impId, cType and the item type, and every item type takes the default
     * branch. A null field appears as the text null in the key.
     */
    public String cardKey(CommentViewItem<Card> item) {
        switch (item.type) {
            default:
                return item.data.id + item.data.impId + item.data.cType + item.type;
        }
    }

    /**
     * 根据documents列表生成entity
     */
    public List<OnlineEntity> toOnlineEntities(ChameleonWrapperData wrapper, String action, int pos) {
        List<OnlineEntity> list = new ArrayList<>();
        // A missing documents array or a malformed originalJsonStr yields an empty list; a
        // JSONException thrown partway returns whatever entities were collected before it.
        try {
            JSONObject jsonObject = new JSONObject(wrapper.originalJsonStr);
            JSONArray jsonArray = jsonObject.optJSONArray("documents");
            if (jsonArray != null) {
                // One entity per document, all sharing the same action and position pos; documents
                // that fromJson cannot turn into a wrapper are skipped.
                for (int i = 0; i < jsonArray.length(); i++) {
                    ChameleonWrapperData temp = ChameleonWrapperData.fromJson(jsonArray.optJSONObject(i));
                    if (temp != null) {
                        list.add(buildCardEntity(temp, action, pos));
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    public static String chameleonKey(ChameleonWrapperData wrapper) {
        // Example: cType news, impId i1, pageId p1 and id 7 give chameleonnewsi1p17. Unlike the
        // card keys, pageId is part of this key.
        return "chameleon" + wrapper.cType + wrapper.impId + wrapper.pageId + wrapper.id;
    }

    public final void fillCtypeAndDtype(ActionLogger.EntityBuilder entityBuilder, String action, JSONObject params) {
        // Null params change nothing. An empty ctype is not copied, and a dtype equal to the -1
        // default (missing, or actually -1) is not copied. When present, dtype is stored as its
        // decimal string, so 3 becomes "3".
        if (params == null) {
            return;
        }
        if (!TextUtils.isEmpty(params.optString("ctype", ""))) {
            entityBuilder.setCtype(params.optString("ctype", ""));
        }
        if (params.optInt("dtype", -1) != -1) {
            entityBuilder.setDtype(Integer.toString(params.optInt("dtype", -1)));
        }
    }

    public static String cardTypeKey(Card card) {
        // displayType is the view type, except that a ChannelSubscribeCard contributes its own
        // type field instead, so two subscribe cards that differ only in that type get distinct
        // keys.
        int itemViewType = card.displayType;
        if (card instanceof ChannelSubscribeCard) {
            itemViewType = ((ChannelSubscribeCard) card).type;
        }
        return card.cType + card.impId + card.id + itemViewType;
    }

    public static String channelKey(Card card, Channel channel) {
        return card.impId + card.id + card.cType + channel.fromId + channel.type;
    }

    public static String cardAndThemeKey(Card card, Card themeCard) {
        // The theme part is the theme card's id by default, themeFromId plus themeType for a theme
        // center item, or matchId for a live sports item; these are the same kinds that
        // buildThemeEntity tells apart.
        String key = themeCard.id;
        if (themeCard instanceof ThemeCenterItemCard) {
            ThemeInfo themeInfo = ((ThemeCenterItemCard) themeCard).themeInfo;
            key = themeInfo.themeFromId + themeInfo.themeType;
        } else if (themeCard instanceof LiveSportsItem) {
            key = ((LiveSportsItem) themeCard).matchId;
        }
        return card.impId + card.id + card.cType + card.displayType + key;
    }

    public static String naviItemKey(Card card, FullContentNaviItem naviItem) {
        return card.impId + card.id + card.cType + card.displayType + naviItem.template + naviItem.actionId;
    }

    public static String galleryItemKey(Card card, YoGalleryCard.GalleryItem galleryItem) {
        return card.impId + card.id + card.cType + card.displayType + galleryItem.docId;
    }

    public static String templateKey(BaseTemplate baseTemplate) {
        return baseTemplate.template + baseTemplate.itemid + baseTemplate.impId + baseTemplate.action;
    }

    public static String templatePairKey(BaseTemplate start, BaseTemplate end) {
        // The start fields follow templateKey; the end template adds itemid, template and action
        // but not its impId.
        return start.template + start.itemid + start.impId + start.action + end.itemid + end.template + end.action;
    }

    /**
     * 创建卡片的entity
     */
    public OnlineEntity buildCardEntity(Card card, String action, int itemPos) {
        // The entity type is 9 when the card has no docid and 1 otherwise. A ChannelSubscribeCard
        // reports its channel's fromId as the id and its own type as the dtype, while the ctype
        // field always comes from card.cType.
        String entityId = card.id;
        int dtype = card.displayType;
        String ctype = card.title;
        int entityType = TextUtils.isEmpty(card.docid) ? 9 : 1;

        if (card instanceof ChannelSubscribeCard) {
            Channel channel = ((ChannelSubscribeCard) card).channel;
            entityId = channel.fromId;
            dtype = ((ChannelSubscribeCard) card).type;
            ctype = channel.name;
        }
        OnlineAlgoMeta onlineAlgoMeta = null;
        // transInfo is attached as algo metadata under the key jsonstring only when it is
        // non-empty; otherwise the entity carries a null algo meta.
        if (!TextUtils.isEmpty(card.transInfo)) {
            ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
            algoMetaBuilder.put("jsonstring", card.transInfo);
            onlineAlgoMeta = algoMetaBuilder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(entityType, entityId);
        entityBuilder.setPosition(itemPos, -1, -1);
        entityBuilder.setCtype(card.cType);
        entityBuilder.setDtype(String.valueOf(dtype));
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        entityBuilder.setImpId(card.impId);
        // The action argument is stored as the ref id.
        entityBuilder.setRefId(action);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setAlgoMeta(onlineAlgoMeta);
        entityBuilder.setDisplayFlag((long) card.display_flag);
        entityBuilder.setDisplayScope(card.displayScope);
        return entityBuilder.build();
    }

    /**
     * 创建带source的卡片entity
     */
    public OnlineEntity buildCardEntityWithSource(Card card, String action, String source, int itemPos) {
        // A null or empty source falls back to buildCardEntity, so the result has no source field.
        // Otherwise every field matches buildCardEntity, with setSource added.
        if (TextUtils.isEmpty(source)) {
            return buildCardEntity(card, action, itemPos);
        }
        String entityId = card.id;
        int dtype = card.displayType;
        String ctype = card.title;
        int entityType = TextUtils.isEmpty(card.docid) ? 9 : 1;

        if (card instanceof ChannelSubscribeCard) {
            Channel channel = ((ChannelSubscribeCard) card).channel;
            entityId = channel.fromId;
            dtype = ((ChannelSubscribeCard) card).type;
            ctype = channel.name;
        }
        OnlineAlgoMeta onlineAlgoMeta = null;
        if (!TextUtils.isEmpty(card.transInfo)) {
            ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
            algoMetaBuilder.put("jsonstring", card.transInfo);
            onlineAlgoMeta = algoMetaBuilder.build();
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(entityType, entityId);
        entityBuilder.setPosition(itemPos, -1, -1);
        entityBuilder.setCtype(card.cType);
        entityBuilder.setDtype(String.valueOf(dtype));
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        entityBuilder.setImpId(card.impId);
        entityBuilder.setRefId(action);
        entityBuilder.setSource(source);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setAlgoMeta(onlineAlgoMeta);
        entityBuilder.setDisplayFlag((long) card.display_flag);
        entityBuilder.setDisplayScope(card.displayScope);
        return entityBuilder.build();
    }
    /**
     * 创建奥运会模块的entity
     */
    public OnlineEntity buildOlympicEntity(OlympicTallyCard card, int itemPos) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        // The card id serves both as the type 9 entity id and as the parent id; no dtype, ref id
        // or algo metadata is set.
        entityBuilder.setEntity(9, card.id);
        entityBuilder.setPosition(itemPos, -1, -1);
        entityBuilder.setParentId(card.id);
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setCtype(card.cType);
        return entityBuilder.build();
    }

    /**
     * 创建AD的entity
     */
    public OnlineEntity buildAdEntity(AdvertisementCard card, int itemPos) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        // A null card still yields a type 7 entity at the given position, with an empty id, ctype,
        // dtype and title_sn. The dtype comes from the ad's template rather than from displayType.
        entityBuilder.setEntity(7, card == null ? "" : card.id);
        entityBuilder.setPosition(itemPos, -1, -1);
        entityBuilder.setCtype(card == null ? "" : card.cType);
        entityBuilder.setDtype(card == null ? "" : String.valueOf(card.getTemplate()));
        entityBuilder.setTitleSn(card == null ? "" : String.valueOf(card.title_sn));
        return entityBuilder.build();
    }

    public OnlineEntity buildCardWrapperEntity(CommentViewItem<Card> item, String action, int pos) {
        // Uses the same docid rule as buildCardEntity but reads only item.data, and sets no algo
        // metadata, display flag or display scope.
        int entityType = TextUtils.isEmpty(item.data.docid) ? 9 : 1;
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(entityType, item.data.id);
        entityBuilder.setPosition(pos, -1, -1);
        entityBuilder.setCtype(item.data.cType);
        entityBuilder.setDtype(String.valueOf(item.data.displayType));
        entityBuilder.setImpId(item.data.impId);
        entityBuilder.setPageId(item.data.pageId);
        entityBuilder.setTitleSn(String.valueOf(item.data.title_sn));
        entityBuilder.setRefId(action);
        return entityBuilder.build();
    }

    public OnlineEntity buildEmptyAwareEntity(Card card, int pos) {
        // A null or empty id takes the first branch. Both branches set the same position, dtype,
        // impId, pageId and title_sn, and neither sets a ref id or algo metadata.
        if (TextUtils.isEmpty(card.id)) {
            // no id: the ctype is used as entity id
            ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
            entityBuilder.setEntity(9, card.cType);
            entityBuilder.setPosition(pos, -1, -1);
            entityBuilder.setDtype(String.valueOf(card.displayType));
            entityBuilder.setImpId(card.impId);
            entityBuilder.setPageId(card.pageId);
            entityBuilder.setTitleSn(String.valueOf(card.title_sn));
            return entityBuilder.build();
        } else {
            // With an id present, the type is 1 if docid is set and 9 otherwise, the same rule as
            // buildCardEntity with the test written the other way round.
            int entityType = !TextUtils.isEmpty(card.docid) ? 1 : 9;
            ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
            entityBuilder.setEntity(entityType, card.id);
            entityBuilder.setPosition(pos, -1, -1);
            entityBuilder.setCtype(card.cType);
            entityBuilder.setDtype(String.valueOf(card.displayType));
            entityBuilder.setImpId(card.impId);
            entityBuilder.setPageId(card.pageId);
            entityBuilder.setTitleSn(String.valueOf(card.title_sn));
            return entityBuilder.build();
        }
    }

    /**
     * Chameleon卡片
     */
    public OnlineEntity buildChameleonEntity(ChameleonWrapperData cardWrapper, String action, int pos) {
        // A wrapper missing either id or docid skips JSON parsing and goes to
        // buildEmptyAwareEntity, so the action is not recorded for it.
        if (TextUtils.isEmpty(cardWrapper.id) || TextUtils.isEmpty(cardWrapper.docid)) {
            return buildEmptyAwareEntity(cardWrapper, pos);
        }
        try {
            JSONObject jsonObject = new JSONObject(cardWrapper.originalJsonStr);
            // If the raw JSON parses as a channel subscribe card, it is logged through
            // buildCardEntity's channel branch with the channel's fromId as id. A null parse or a
            // JSONException falls through to logging the wrapper itself.
            ChannelSubscribeCard channelSubscribeCard = ChannelSubscribeCard.fromJson(jsonObject);
            if (channelSubscribeCard != null) {
                return buildCardEntity(channelSubscribeCard, action, pos);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return buildCardEntity(cardWrapper, action, pos);
    }

    /**
     * 创建主题的entity
     */
    public OnlineEntity buildThemeEntity(Card card, Card themeCard, int contentPos, int themePos) {
        // The defaults come from the theme card. title_sn always comes from the enclosing card,
        // and impId and pageId come from it only when the theme card lacks them.
        String entityId = themeCard.id;
        String ctype = themeCard.cType;
        String dtype = String.valueOf(themeCard.displayType);
        String dname = themeCard.title;

        OnlineAlgoMeta onlineAlgoMeta = null;
        if (!TextUtils.isEmpty(themeCard.transInfo)) {
            ActionLogger.AlgoMetaBuilder algoMetaBuilder = new ActionLogger.AlgoMetaBuilder();
            algoMetaBuilder.put("jsonstring", themeCard.transInfo);
            onlineAlgoMeta = algoMetaBuilder.build();
        }

        int entityType = TextUtils.isEmpty(themeCard.docid) ? 9 : 1;
        // A theme center item overrides the id with themeFromId and the ctype with themeType, with
        // type 5. A live sports item uses matchId, its numeric live type as ctype, and type 1.
        if (themeCard instanceof ThemeCenterItemCard) {
            ThemeInfo themeInfo = ((ThemeCenterItemCard) themeCard).themeInfo;
            entityId = themeInfo.themeFromId;
            ctype = themeInfo.themeType;
            dname = themeInfo.themeName;
            entityType = 5;
        } else if (themeCard instanceof LiveSportsItem) {
            entityId = ((LiveSportsItem) themeCard).matchId;
            ctype = String.valueOf(((LiveSportsItem) themeCard).mLiveTypeInt);
            dname = ((LiveSportsItem) themeCard).mComment;
            entityType = 1;
        } else if (themeCard instanceof ThemeSpecialTopicCard) {
            int themeFillType = ((ThemeSpecialTopicCard) themeCard).displayType;
            // A special topic with displayType 210 returns early as type 5, with only the content
            // position and no parent fields. The general path below instead records themePos and
            // names the enclosing card as a type 6 parent.
            if (themeFillType == 210) {
                ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
                entityBuilder.setEntity(5, entityId);
                entityBuilder.setPosition(contentPos, -1, -1);
                entityBuilder.setCtype(ctype);
                entityBuilder.setDtype(dtype);
                entityBuilder.setTitleSn(String.valueOf(card.title_sn));
                entityBuilder.setImpId(firstNonEmpty(themeCard.impId, card.impId));
                entityBuilder.setPageId(firstNonEmpty(themeCard.pageId, card.pageId));
                entityBuilder.setAlgoMeta(onlineAlgoMeta);
                return entityBuilder.build();
            }
        }
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(entityType, entityId);
        // The general path records both positions; for example, contentPos 3 and themePos 1 give
        // position (3, 1, -1).
        entityBuilder.setPosition(contentPos, themePos, -1);
        entityBuilder.setCtype(ctype);
        entityBuilder.setDtype(dtype);
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        entityBuilder.setImpId(firstNonEmpty(themeCard.impId, card.impId));
        entityBuilder.setPageId(firstNonEmpty(themeCard.pageId, card.pageId));
        entityBuilder.setParentEntity(6, card.id);
        entityBuilder.setParentId(card.id);
        entityBuilder.setParentDtype(String.valueOf(card.displayType));
        entityBuilder.setParentCtype(card.cType);
        entityBuilder.setAlgoMeta(onlineAlgoMeta);
        return entityBuilder.build();
    }

    /**
     * 创建导航项的entity
     */
    public OnlineEntity buildNaviEntity(Card card, FullContentNaviItem naviItem, int contentPos, int naviPos) {
        // The id is the template name resolved from the nav item's template number, and the action
        // id is logged as ctype. impId and pageId prefer the nav item's own values over the
        // card's.
        String entityId = FullContentNaviItem.getTemplateName(naviItem.template);
        String ctype = naviItem.actionId;
        String dname = naviItem.title;

        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(9, entityId);
        entityBuilder.setPosition(contentPos, naviPos, -1);
        entityBuilder.setCtype(ctype);
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        entityBuilder.setImpId(firstNonEmpty(naviItem.impId, card.impId));
        entityBuilder.setPageId(firstNonEmpty(naviItem.pageId, card.pageId));
        entityBuilder.setParentEntity(6, card.id);
        entityBuilder.setParentId(card.id);
        entityBuilder.setParentDtype(String.valueOf(card.displayType));
        entityBuilder.setParentCtype(card.cType);
        return entityBuilder.build();
    }

    public OnlineEntity buildGalleryEntity(Card card, YoGalleryCard.GalleryItem galleryItem, int contentPos, int galleryPos) {
        // The gallery item's docId becomes a type 1 entity. impId and pageId come only from the
        // enclosing card, which is recorded as a type 6 parent.
        String entityId = galleryItem.docId;
        String ctype = galleryItem.title;

        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(1, entityId);
        entityBuilder.setPosition(contentPos, galleryPos, -1);
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        entityBuilder.setParentEntity(6, card.id);
        entityBuilder.setParentId(card.id);
        entityBuilder.setParentDtype(String.valueOf(card.displayType));
        entityBuilder.setParentCtype(card.cType);
        return entityBuilder.build();
    }

    /**
     * 创建ChannelCard
     */
    public OnlineEntity buildChannelEntity(Card card, Channel channel, int pos) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        // Prefers the channel's fromId, then its id, and gives an empty string if both are empty.
        // Unlike buildChannelEntityWithPage, it records no second position and no parent card.
        entityBuilder.setEntity(4, firstNonEmpty(channel.fromId, channel.id));
        entityBuilder.setPosition(pos, -1, -1);
        entityBuilder.setCtype(channel.type);
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        return entityBuilder.build();
    }

    public OnlineEntity buildChannelEntityWithPage(Card card, Channel channel, int contentPos, int channelPos) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        entityBuilder.setEntity(4, firstNonEmpty(channel.fromId, channel.id));
        entityBuilder.setPosition(contentPos, channelPos, -1);
        entityBuilder.setCtype(channel.type);
        entityBuilder.setTitleSn(String.valueOf(card.title_sn));
        entityBuilder.setImpId(card.impId);
        entityBuilder.setPageId(card.pageId);
        entityBuilder.setParentEntity(6, card.id);
        entityBuilder.setParentId(card.id);
        entityBuilder.setParentDtype(String.valueOf(card.displayType));
        entityBuilder.setParentCtype(card.cType);
        return entityBuilder.build();
    }

    public OnlineEntity buildComicChapterEntity(ComicAlbum comicAlbum, ComicChapter chapter, int contentPos, int chapterPos) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        // The chapter id falls back to the album id, and the ctype defaults to comic. The album's
        // docid, or its albumId when docid is empty, goes into the ref id, and the album id is the
        // parent.
        entityBuilder.setEntity(16, firstNonEmpty(chapter.id, chapter.albumId));
        entityBuilder.setPosition(contentPos, chapterPos, -1);
        entityBuilder.setCtype(firstNonEmpty(comicAlbum.cType, "comic"));
        entityBuilder.setRefId(firstNonEmpty(comicAlbum.docid, comicAlbum.albumId));
        entityBuilder.setTitleSn(String.valueOf(comicAlbum.title_sn));
        entityBuilder.setImpId(comicAlbum.impId);
        entityBuilder.setPageId(comicAlbum.pageId);
        entityBuilder.setParentId(comicAlbum.albumId);
        return entityBuilder.build();
    }

    public OnlineEntity buildComicAlbumEntity(ComicAlbum comicAlbum, int contentPos, int recommendPos) {
        ActionLogger.EntityBuilder entityBuilder = new ActionLogger.EntityBuilder();
        // The album is a type 1 entity keyed by docid, falling back to albumId, and albumId is
        // also its parent id.
        entityBuilder.setEntity(1, firstNonEmpty(comicAlbum.docid, comicAlbum.albumId));
        entityBuilder.setPosition(contentPos, recommendPos, -1);
        entityBuilder.setCtype(firstNonEmpty(comicAlbum.cType, "comic"));
        entityBuilder.setTitleSn(String.valueOf(comicAlbum.title_sn));
        entityBuilder.setImpId(comicAlbum.impId);
        entityBuilder.setPageId(comicAlbum.pageId);
        entityBuilder.setParentId(comicAlbum.albumId);
        return entityBuilder.build();
    }

    public OnlineEntity buildTemplateEntity(BaseTemplate baseTemplate, String action, JSONObject params, int contentPos) {
        ActionLogger.EntityBuilder builder = new ActionLogger.EntityBuilder();
        // fillFromActionParams picks the entity type and id from the action and params, then
        // fillCtypeAndDtype may add ctype and dtype from the same params. The template itself
        // appears only as the parent, with the literal parent ctype template and its template
        // number as the parent dtype.
        fillFromActionParams(builder, action, params);
        fillCtypeAndDtype(builder, action, params);
        builder.setParentId(baseTemplate.itemid);
        builder.setParentCtype("template");
        builder.setParentDtype(Integer.toString(baseTemplate.template));
        builder.setOperation(baseTemplate.operation);
        builder.setAction(action);
        builder.setPageId(baseTemplate.pageId);
        builder.setImpId(baseTemplate.impId);
        builder.setTitleSn(String.valueOf(baseTemplate.title_sn));
        builder.setPosition(contentPos, -1, -1);

        return builder.build();
    }

    public OnlineEntity buildTemplatePairEntity(BaseTemplate first, BaseTemplate second, int pos1, int pos2) {
        // The entity, ctype and dtype derive from the second template's action params. Parent id,
        // parent dtype, operation and title_sn come from the first template, and pageId and impId
        // prefer the first, falling back to the second.
        JSONObject params = second.getTemplateActionParamJsonObject();
        ActionLogger.EntityBuilder builder = new ActionLogger.EntityBuilder();
        fillFromActionParams(builder, second.action, params);
        fillCtypeAndDtype(builder, second.action, params);

        builder.setParentId(first.itemid);
        builder.setChildId(second.itemid);
        builder.setParentCtype("template");
        builder.setParentDtype(Integer.toString(first.template));
        builder.setOperation(first.operation);
        builder.setAction(second.action);
        builder.setPosition(pos1, pos2, -1);
        builder.setPageId(firstNonEmpty(first.pageId, second.pageId));
        builder.setImpId(firstNonEmpty(first.impId, second.impId));
        builder.setTitleSn(String.valueOf(first.title_sn));

        return builder.build();
    }

    public OnlineEntity buildTemplateTripleEntity(BaseTemplate first, BaseTemplate second, int pos1, int pos2, int pos3) {
        JSONObject params = second.getTemplateActionParamJsonObject();
        ActionLogger.EntityBuilder builder = new ActionLogger.EntityBuilder();
        fillFromActionParams(builder, second.action, params);
        fillCtypeAndDtype(builder, second.action, params);

        builder.setParentId(first.itemid);
        builder.setChildId(second.itemid);
        builder.setParentCtype("template");
        builder.setParentDtype(Integer.toString(first.template));
        builder.setOperation(first.operation);
        builder.setAction(second.action);
        // This is the only difference from buildTemplatePairEntity: pos3 fills the last slot, for
        // example (2, 0, 4) instead of (2, 0, -1).
        builder.setPosition(pos1, pos2, pos3);
        builder.setPageId(firstNonEmpty(first.pageId, second.pageId));
        builder.setImpId(firstNonEmpty(first.impId, second.impId));
        builder.setTitleSn(String.valueOf(first.title_sn));

        return builder.build();
    }

    public static String firstNonEmpty(String... strings) {
        // Scans left to right and returns the first argument that is neither null nor empty. If
        // all are null or empty, or none are given, it returns an empty string, so the result is
        // never null.
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return "";
    }

    public final void fillFromActionParams(ActionLogger.EntityBuilder builder, String action, JSONObject params) {
        // Compares the action without case. Content actions take docid with type 1, channel takes
        // from_id with 4, url and download take url with 13, rank_list takes type with 15,
        // bottom_tab takes tab with 14, and any unlisted action gets 15 with an empty id. Null
        // params give an empty id in these branches.
        if ("doc".equalsIgnoreCase(action) || "video".equalsIgnoreCase(action) || "gallery".equalsIgnoreCase(action) ||
                "duanneirong".equalsIgnoreCase(action) || "comic".equalsIgnoreCase(action) || "joke".equalsIgnoreCase(action) ||
                "audio".equalsIgnoreCase(action) || "topic".equalsIgnoreCase(action) || "novel".equalsIgnoreCase(action) ||
                "live_video".equalsIgnoreCase(action)) {
            builder.setEntity(1, params != null ? params.optString("docid") : "");
        } else if ("tv".equalsIgnoreCase(action)) {
            // For tv, the params are parsed into a fresh tv card and its type decides the entity:
            // channel or tvchannel use valuePrdId with type 4, docid gives 1, url 13, category 18
            // and movie 19. Any other type gives 0 with an empty id.
            MiguTvCard miguTvCard = new MiguTvCard();
            MiguTvCard.parseDisplayConfig(miguTvCard, params);
            if ("channel".equalsIgnoreCase(miguTvCard.type) || "tvchannel".equalsIgnoreCase(miguTvCard.type)) {
                builder.setEntity(4, miguTvCard.valuePrdId);
            } else if ("docid".equalsIgnoreCase(miguTvCard.type)) {
                builder.setEntity(1, miguTvCard.value);
            } else if ("url".equalsIgnoreCase(miguTvCard.type)) {
                builder.setEntity(13, miguTvCard.value);
            } else if ("category".equalsIgnoreCase(miguTvCard.type)) {
                builder.setEntity(18, miguTvCard.value);
            } else if ("movie".equalsIgnoreCase(miguTvCard.type)) {
                builder.setEntity(19, miguTvCard.value);
            } else {
                builder.setEntity(0, "");
            }
        } else if ("channel".equalsIgnoreCase(action)) {
            builder.setEntity(4, params != null ? params.optString("from_id") : "");
        } else if ("url".equalsIgnoreCase(action) || "download".equalsIgnoreCase(action)) {
            builder.setEntity(13, params != null ? params.optString("url") : "");
        } else if ("profile".equalsIgnoreCase(action)) {
            String profileId = params != null ? params.optString("profile_id") : "";
            // For example, m123 is logged as type 4 and 123 as type 15. Null params give an empty
            // id, which takes the type 15 branch.
            if (profileId.startsWith("m")) {
                builder.setEntity(4, profileId);
            } else {
                builder.setEntity(15, profileId);
            }
        } else if ("rank_list".equalsIgnoreCase(action)) {
            builder.setEntity(15, params != null ? params.optString("type") : "");
        } else if ("bottom_tab".equalsIgnoreCase(action)) {
            builder.setEntity(14, params != null ? params.optString("tab") : "");
        } else {
            builder.setEntity(15, "");
        }
    }

}
