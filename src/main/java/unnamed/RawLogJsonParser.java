/*
 * Turns an action log written as JSON into OnlineAlgoMeta, OnlineEntity and OnlinePushInfo records
 * through ActionLogger builders, then commits the action event. parseContext is the entry point:
 * it reads the action code and the context fields, calls parsePushInfo for push_info and calls
 * parseEntity for each element of entities. parseEntity in turn calls parseAlgoMeta. Most fields
 * are copied only when their key is present. The methods are static and keep no state between
 * calls.
 */
package unnamed;

import android.text.TextUtils;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

import wellatro.data.rawlog.online.nano.OnlineAlgoMeta;
import wellatro.data.rawlog.online.nano.OnlineEntity;
import wellatro.data.rawlog.online.nano.OnlinePushInfo;

public class RawLogJsonParser {
    /**
     * Copies every trans_info entry as a string; for example {"a":1} gives the pair a and "1",
     * because optString converts. With no trans_info object, no entries are added.
     */
    public static OnlineAlgoMeta parseAlgoMeta(JSONObject json){
        ActionLogger.AlgoMetaBuilder builder = new ActionLogger.AlgoMetaBuilder();
        JSONObject map = json.optJSONObject("trans_info");
        if (map != null){
            Iterator<String> iterator = map.keys();
            while (iterator.hasNext()){
                String key = iterator.next();
                builder.putTransInfo(key, map.optString(key));
            }
        }
        return builder.build();
    }

    public static OnlineEntity parseEntity(JSONObject jsonObject){
        // Null input yields null instead of an entity, and parseContext passes that null straight
        // to addEntity.
        if (jsonObject == null){
            return null;
        }
        ActionLogger.EntityBuilder entityInfoBuilder = new ActionLogger.EntityBuilder();
        // The nested id object supplies a numeric type and a string id; missing subkeys fall back
        // to optInt's 0 and optString's empty string.
        if (jsonObject.has("id")){
            JSONObject entityIdInfo = jsonObject.optJSONObject("id");
            entityInfoBuilder.setId(entityIdInfo.optInt("type"), entityIdInfo.optString("id"));
        }

        if (jsonObject.has("position")){
            JSONObject positionInfo = jsonObject.optJSONObject("position");
            entityInfoBuilder.setPosition(positionInfo.optInt("pos"), positionInfo.optInt("pos_x"), positionInfo.optInt("pos_y"));
        }

        if (jsonObject.has("ancestor")){
            JSONArray array = jsonObject.optJSONArray("ancestor");
            // Ancestors are added in the order they appear in the JSON array.
            for (int i = 0; i < array.length(); i++){
                JSONObject ancestorInfo = array.optJSONObject(i);
                entityInfoBuilder.addAncestor(ancestorInfo.optInt("type"), ancestorInfo.optString("id"));
            }
        }

        if (jsonObject.has("ctype")){
            entityInfoBuilder.setCtype(jsonObject.optString("ctype"));
        }

        if (jsonObject.has("dtype")){
            entityInfoBuilder.setDtype(jsonObject.optString("dtype"));
        }

        if (jsonObject.has("duration_msec")){
            entityInfoBuilder.setDurationMsec(jsonObject.optInt("duration_msec"));
        }

        if (jsonObject.has("algo_meta")){
            // parseAlgoMeta only looks at the trans_info object inside algo_meta.
            entityInfoBuilder.setAlgoMeta(parseAlgoMeta(jsonObject.optJSONObject("algo_meta")));
        }

        if (jsonObject.has("title")){
            entityInfoBuilder.setTitle(jsonObject.optString("title"));
        }

        if (jsonObject.has("card_meta")){
            // Once card_meta exists, all four card fields are set, and missing ones become empty
            // strings.
            JSONObject cardInfo = jsonObject.optJSONObject("card_meta");
            entityInfoBuilder.setCardId(cardInfo.optString("card_id"));
            entityInfoBuilder.setCardType(cardInfo.optString("card_type"));
            entityInfoBuilder.setCardSubType(cardInfo.optString("card_sub_type"));
            entityInfoBuilder.setOperation(cardInfo.optString("operation"));
        }

        if (jsonObject.has("impid")){
            entityInfoBuilder.setImpid(jsonObject.optString("impid"));
        }

        if (jsonObject.has("previous_page_id")){
            entityInfoBuilder.setPreviousPageId(jsonObject.optString("previous_page_id"));
        }
        if (jsonObject.has("page_id")){
            entityInfoBuilder.setPageId(jsonObject.optString("page_id"));
        }

        if (jsonObject.has("to_page_id")){
            entityInfoBuilder.setToPageId(jsonObject.optString("to_page_id"));
        }

        if (jsonObject.has("src_id")){
            entityInfoBuilder.setSrcId(jsonObject.optString("src_id"));
        }

        if (jsonObject.has("push_info")){
            // push_info is not copied onto the entity
        }

        if (jsonObject.has("video_info")){
            // Missing play fields read as 0, and missing type and category fields read as empty
            // strings.
            JSONObject videoInfoObj = jsonObject.optJSONObject("video_info");
            entityInfoBuilder.setPlayMethod(videoInfoObj.optInt("play_method"));
            entityInfoBuilder.setPlayType(videoInfoObj.optInt("play_type"));
            entityInfoBuilder.setVideoType(videoInfoObj.optString("video_type"));
            entityInfoBuilder.setVideoAlbumCategory(videoInfoObj.optString("video_album_category"));
            entityInfoBuilder.setPlayMode(videoInfoObj.optInt("play_mode"));
        }

        if (jsonObject.has("complete_rate")){
            JSONObject completeRate = jsonObject.optJSONObject("complete_rate");
            // Lengths are read as ints and widened; complete_rate is read as a double, so 0.75 stays 0.75.
            entityInfoBuilder.setTotalLength((long) completeRate.optInt("total_length"));
            entityInfoBuilder.setCompleteLength((long) completeRate.optInt("complete_length"));
            // Falls back to 0 when complete_rate is absent or is not a number.
            entityInfoBuilder.setCompleteRate(completeRate.optDouble("complete_rate", 0));
        }

        return entityInfoBuilder.build();
    }

    public static OnlinePushInfo parsePushInfo(JSONObject pushInfoObj){
        if (pushInfoObj == null){
            return null;
        }
        ActionLogger.LogBuilder LogBuilder = new ActionLogger.LogBuilder();
        // The PID key is uppercase. is_push_refresh reads false unless it holds true or the string
        // true.
        if (pushInfoObj.has("rtype")){
            LogBuilder.setRtype(pushInfoObj.optString("rtype"));
        }

        if (pushInfoObj.has("rstype")){
            LogBuilder.setRstype(pushInfoObj.optString("rstype"));
        }

        if (pushInfoObj.has("PID")){
            LogBuilder.setPid(pushInfoObj.optString("PID"));
        }

        if (pushInfoObj.has("is_push_refresh")){
            LogBuilder.setPushRefresh(pushInfoObj.optBoolean("is_push_refresh"));
        }

        return LogBuilder.build();
    }

    public static void parseContext(JSONObject jsonObject, String defaultGroupFromId, String defaultGroupId){
        // A missing action reads as 0, and the builder is created with it before any context field
        // is read.
        ActionLogger.ActionEventBuilder mActionEventBuilder = new ActionLogger.ActionEventBuilder(jsonObject.optInt("action", 0));
        JSONObject context = jsonObject.optJSONObject("context");
        if (context != null){

            if (context.has("from_id")){
                mActionEventBuilder.setFromId(context.optString("from_id"));
            }

            if (context.has("action_src")){
                mActionEventBuilder.setActionSrc(context.optInt("action_src"));
            }

            // Set here first, then possibly overwritten by the default-aware block below.
            if (context.has("group_from_id")){
                mActionEventBuilder.setGroupFromId(context.optString("group_from_id"));
            }

            if (context.has("group_id")){
                mActionEventBuilder.setGroupId(context.optString("group_id"));
            }

            if (context.has("page")){
                mActionEventBuilder.setPage(context.optInt("page"));
            }

            if (context.has("page_id")){
                mActionEventBuilder.setPageId(context.optString("page_id"));
            }

            if (context.has("to_page")){
                mActionEventBuilder.setToPage(context.optInt("to_page"));
            }

            if (context.has("to_page_id")){
                mActionEventBuilder.setToPageId(context.optString("to_page_id"));
            }

            if (context.has("previous_page")){
                mActionEventBuilder.setPreviousPage(context.optInt("previous_page"));
            }

            if (context.has("previous_page_id")){
                mActionEventBuilder.setPreviousPageId(context.optString("previous_page_id"));
            }

            if (context.has("push_info")){
                mActionEventBuilder.setPushInfo(RawLogJsonParser.parsePushInfo(context.optJSONObject("push_info")));
            }

            if (context.has("destination")){
                mActionEventBuilder.setDestination(context.optString("destination"));
            }

            if (context.has("channel_id")){
                mActionEventBuilder.setChannelId(context.optString("channel_id"));
            }

            // Overrides the earlier value: an empty group_from_id becomes defaultGroupFromId, so
            // "" with a default of "x" gives "x". When the key is absent, neither block runs and
            // the default is not applied.
            if(context.has("group_from_id")) {
                String group_from_id = context.optString("group_from_id");
                String eventListGroupId = TextUtils.isEmpty(group_from_id) ? defaultGroupFromId : group_from_id;
                mActionEventBuilder.setGroupFromId(eventListGroupId);
            }

            // Same rule for group_id: an empty value is replaced by defaultGroupId, and an absent
            // key leaves it unset.
            if(context.has("group_id")) {
                String group_id = context.optString("group_id");
                String eventListGroupId = TextUtils.isEmpty(group_id) ? defaultGroupId : group_id;
                mActionEventBuilder.setGroupId(eventListGroupId);
            }

            // optInt gives 0 when page is missing, so only an explicit page of 55 takes this
            // branch. It runs last, so its values replace any from_id, page_id and previous_page
            // set above.
            int pageId =  context.optInt("page");
            if(pageId == 55) {
                mActionEventBuilder.setFromId("t2579244");
                mActionEventBuilder.setPageId("");
                mActionEventBuilder.setPreviousPage(1); // FIXME: 魔法数字
            }
        }

        if (jsonObject.has("entities")){
            JSONArray array = jsonObject.optJSONArray("entities");
            // An element that is not an object becomes null through optJSONObject and parseEntity,
            // and that null is passed to addEntity.
            for (int i = 0; i < array.length(); i++){
                mActionEventBuilder.addEntity(RawLogJsonParser.parseEntity(array.optJSONObject(i)));
            }
        }
        // commit() runs once per call, after the context and the entities, whether or not a
        // context object was present.
        mActionEventBuilder.commit();
    }
}
