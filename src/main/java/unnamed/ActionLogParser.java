/*
 * Turns one JSON log record into a single statistics event. parseLogJson creates a
 * StatisticsEvent.EventBuilder from the record's action code, then tests each known key with
 * has(). When a key is present, it reads the value with the org.json opt accessor that fits its
 * type and hands it to a small helper that sets the matching builder field. After every key has
 * been checked it calls send() once. The helpers are public and static, so other code can fill a
 * builder field by field the same way, and copyContext, setCompleteRate and setMenuInfo unpack
 * nested JSON objects rather than single values.
 */
package unnamed;

import java.util.Iterator;

import org.json.JSONObject;

public class ActionLogParser {

    /**
     * Only keys present in logObject are copied, and the event is sent even if no key matched.
     * Integer fields accept numeric strings, so "3" gives 3. Non-numeric values give 0. A null
     * logObject throws. The event's action is the log's "action" value (0 when missing).
     */
    public static void parseLogJson(JSONObject logObject) {
        // The builder is the only state of a call: every step below mutates this one object, and
        // send() at the end is where it is finally used.
        StatisticsEvent.EventBuilder builder = new StatisticsEvent.EventBuilder(logObject.optInt("action"));
        // Each key is guarded by has(), so an absent key leaves the builder's own default in place
        // instead of writing the 0 or "" that the opt accessors would return for a missing key.
        if (logObject.has("actionMethod")) {
            setActionMethod(builder, logObject.optInt("actionMethod"));
        }
        if (logObject.has("sourceType")) {
            setSourceType(builder, logObject.optInt("sourceType"));
        }
        if (logObject.has("status")) {
            setStatus(builder, logObject.optInt("status"));
        }
        if (logObject.has("rawJson")) {
            setRawJson(builder, logObject.optString("rawJson"));
        }
        if (logObject.has("targetType")) {
            setTargetType(builder, logObject.optInt("targetType"));
        }
        if (logObject.has("entityType")) {
            setEntityType(builder, logObject.optInt("entityType"));
        }
        if (logObject.has("page")) {
            setPage(builder, logObject.optInt("page"));
        }
        if (logObject.has("card")) {
            setCard(builder, logObject.optInt("card"));
        }
        if (logObject.has("context")) {
            // "context", "completeRate" and "detailedList" are read with optJSONObject, which
            // yields null when the value is not a JSON object; the helpers use their argument
            // directly, so these keys are expected to hold objects.
            copyContext(builder, logObject.optJSONObject("context"));
        }
        if (logObject.has("completeRate")) {
            setCompleteRate(builder, logObject.optJSONObject("completeRate"));
        }
        if (logObject.has("loginWay")) {
            setLoginWay(builder, logObject.optInt("loginWay"));
        }
        if (logObject.has("actionDurationMs")) {
            setActionDurationMs(builder, logObject.optInt("actionDurationMs"));
        }
        if (logObject.has("meta")) {
            setMeta(builder, logObject.optString("meta"));
        }
        if (logObject.has("referSocial")) {
            setReferSocial(builder, logObject.optInt("referSocial"));
        }
        if (logObject.has("actionId")) {
            setActionId(builder, logObject.optString("actionId"));
        }
        if (logObject.has("channelId")) {
            setChannelId(builder, logObject.optString("channelId"));
        }
        if (logObject.has("sourceDocId")) {
            setSourceDocId(builder, logObject.optString("sourceDocId"));
        }
        if (logObject.has("channelName")) {
            setChannelName(builder, logObject.optString("channelName"));
        }
        if (logObject.has("channelFromId")) {
            setChannelFromId(builder, logObject.optString("channelFromId"));
        }
        if (logObject.has("envChannelId")) {
            setEnvChannelId(builder, logObject.optString("envChannelId"));
        }
        if (logObject.has("groupId")) {
            setGroupId(builder, logObject.optString("groupId"));
        }
        if (logObject.has("groupFromId")) {
            setGroupFromId(builder, logObject.optString("groupFromId"));
        }
        if (logObject.has("ctype")) {
            setCtype(builder, logObject.optString("ctype"));
        }
        if (logObject.has("mtype")) {
            setMtype(builder, logObject.optString("mtype"));
        }
        if (logObject.has("imageId")) {
            setImageId(builder, logObject.optString("imageId"));
        }
        if (logObject.has("impId")) {
            setImpId(builder, logObject.optString("impId"));
        }
        if (logObject.has("word")) {
            setWord(builder, logObject.optString("word"));
        }
        if (logObject.has("docId")) {
            setDocId(builder, logObject.optString("docId"));
        }
        if (logObject.has("url")) {
            setUrl(builder, logObject.optString("url"));
        }
        if (logObject.has("interestId")) {
            setInterestId(builder, logObject.optString("interestId"));
        }
        if (logObject.has("pageId")) {
            setPageId(builder, logObject.optString("pageId"));
        }
        if (logObject.has("cardSubtype")) {
            // Unlike the other keys this one goes straight to the builder without a helper; the
            // JSON key is spelled "cardSubtype" while the builder method is cardSubType.
            builder.cardSubType(logObject.optString("cardSubtype"));
        }
        if (logObject.has("detailedList")) {
            setMenuInfo(builder, logObject.optJSONObject("detailedList"));
        }
        // Reached once per call after all checks, so a record with many keys still yields exactly
        // one send().
        builder.send();
    }

    /**
     * Each one-line set* helper in this class only forwards its value to the builder method named
     * after the same field, adding no conversion or checks; any string-to-number coercion has
     * already happened in parseLogJson.
     */
    public static void setActionId(StatisticsEvent.EventBuilder builder, String actionId) {
        builder.actionId(actionId);
    }

    public static void setActionMethod(StatisticsEvent.EventBuilder builder, int actionMethod) {
        builder.actionMethod(actionMethod);
    }

    public static void setSourceType(StatisticsEvent.EventBuilder builder, int sourceType) {
        builder.sourceType(sourceType);
    }

    public static void setStatus(StatisticsEvent.EventBuilder builder, int status) {
        builder.status(status);
    }

    public static void setRawJson(StatisticsEvent.EventBuilder builder, String rawJson) {
        builder.rawJson(rawJson);
    }

    public static void setTargetType(StatisticsEvent.EventBuilder builder, int targetType) {
        builder.targetType(targetType);
    }

    public static void setEntityType(StatisticsEvent.EventBuilder builder, int entityType) {
        builder.entityType(entityType);
    }

    public static void setPage(StatisticsEvent.EventBuilder builder, int page) {
        builder.page(page);
    }

    public static void setCard(StatisticsEvent.EventBuilder builder, int card) {
        builder.card(card);
    }

    /**
     * Copies every key of the nested context object into the builder's context, choosing a type
     * per key by trying accessors in order. A value that optInt can read as an int other than -1
     * is put as an int, so {"pos": 3} or {"pos": "3"} gives putContext("pos", 3). Anything else,
     * including -1 itself or a value such as "abc" or true, reaches the optString test and is put
     * as its string form, so {"pos": -1} gives putContext("pos", "-1"). contextObject must not be
     * null, since keys() is called on it first.
     */
    public static void copyContext(StatisticsEvent.EventBuilder builder, JSONObject contextObject) {
        Iterator<String> iterables = contextObject.keys();
        while (iterables.hasNext()) {
            String key = iterables.next();
            if (contextObject.optInt(key, -1) != -1) {
                builder.putContext(key, contextObject.optInt(key));
            } else if (contextObject.optString(key) != null) {
                builder.putContext(key, contextObject.optString(key));
            } else if (contextObject.optLong(key, -1L) != -1L) {
                builder.putContext(key, contextObject.optLong(key));
            } else if (contextObject.optBoolean(key, false)) {
                builder.putContext(key, contextObject.optBoolean(key));
            }
        }
    }

    /**
     * Passes completeLength, totalLength and completeRate from the nested object in that order.
     * The rate is taken as stored, not computed from the lengths, so
     * {"completeLength":30,"totalLength":120,"completeRate":0.25} gives completeRate(30, 120,
     * 0.25). Missing lengths become 0 and a missing rate becomes NaN, the defaults of optInt and
     * optDouble.
     */
    public static void setCompleteRate(StatisticsEvent.EventBuilder builder, JSONObject completeRateObject) {
        builder.completeRate(
                completeRateObject.optInt("completeLength"),
                completeRateObject.optInt("totalLength"),
                completeRateObject.optDouble("completeRate"));
    }

    public static void setLoginWay(StatisticsEvent.EventBuilder builder, int loginWay) {
        builder.loginWay(loginWay);
    }

    public static void setActionDurationMs(StatisticsEvent.EventBuilder builder, int actionDurationMs) {
        builder.actionDurationMs(actionDurationMs);
    }

    public static void setMeta(StatisticsEvent.EventBuilder builder, String meta) {
        builder.meta(meta);
    }

    public static void setReferSocial(StatisticsEvent.EventBuilder builder, int referSocial) {
        builder.referSocial(referSocial);
    }

    public static void setChannelId(StatisticsEvent.EventBuilder builder, String channelId) {
        builder.channelId(channelId);
    }

    public static void setSourceDocId(StatisticsEvent.EventBuilder builder, String sourceDocId) {
        builder.sourceDocId(sourceDocId);
    }

    public static void setChannelName(StatisticsEvent.EventBuilder builder, String channelName) {
        builder.channelName(channelName);
    }

    public static void setChannelFromId(StatisticsEvent.EventBuilder builder, String channelFromId) {
        builder.channelFromId(channelFromId);
    }

    public static void setEnvChannelId(StatisticsEvent.EventBuilder builder, String envChannelId) {
        builder.envChannelId(envChannelId);
    }

    public static void setGroupId(StatisticsEvent.EventBuilder builder, String groupId) {
        builder.groupId(groupId);
    }

    public static void setGroupFromId(StatisticsEvent.EventBuilder builder, String groupFromId) {
        builder.groupFromId(groupFromId);
    }

    public static void setCtype(StatisticsEvent.EventBuilder builder, String ctype) {
        builder.ctype(ctype);
    }

    public static void setMtype(StatisticsEvent.EventBuilder builder, String mtype) {
        builder.mtype(mtype);
    }

    public static void setImageId(StatisticsEvent.EventBuilder builder, String imageId) {
        builder.imageId(imageId);
    }

    public static void setImpId(StatisticsEvent.EventBuilder builder, String impId) {
        builder.impId(impId);
    }

    public static void setWord(StatisticsEvent.EventBuilder builder, String word) {
        builder.word(word);
    }

    public static void setDocId(StatisticsEvent.EventBuilder builder, String docId) {
        builder.docId(docId);
    }

    public static void setUrl(StatisticsEvent.EventBuilder builder, String url) {
        builder.url(url);
    }

    public static void setInterestId(StatisticsEvent.EventBuilder builder, String interestId) {
        builder.interestId(interestId);
    }

    public static void setPageId(StatisticsEvent.EventBuilder builder, String pageId) {
        builder.pageId(pageId);
    }

    /**
     * Sets at most one kind of menu data. If any of "id", "leftMenuId" or "topMenuId" is present,
     * all three ids are passed, each "" when absent, and any names are ignored:
     * {"id":"7","leftMenuName":"A"} gives menuIds("7", "", ""). With no id keys, leftMenuName wins
     * over topMenuName, so {"leftMenuName":"A","topMenuName":"B"} sets only leftMenuName("A"). An
     * object with none of these keys changes nothing.
     */
    public static void setMenuInfo(StatisticsEvent.EventBuilder builder, JSONObject menuInfo) {
        if (menuInfo.has("leftMenuId") || menuInfo.has("topMenuId") || menuInfo.has("id")) {
            builder.menuIds(menuInfo.optString("id", ""), menuInfo.optString("leftMenuId", ""),
                    menuInfo.optString("topMenuId", ""));
        } else if (menuInfo.has("leftMenuName")) {
            builder.leftMenuName(menuInfo.optString("leftMenuName", ""));
        } else if (menuInfo.has("topMenuName")) {
            builder.topMenuName(menuInfo.optString("topMenuName", ""));
        }
    }
}
