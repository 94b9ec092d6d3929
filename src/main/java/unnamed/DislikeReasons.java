/*
 * Requests dislike reasons for one or more documents and splits the reply per document. addDislike
 * must be called for each id before the response arrives, because parseResponse walks docIds. Each
 * id yields a list of reason names and a map from name to value, read back with getReasons and
 * getReasonValues.
 */
package unnamed;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class DislikeReasons extends BaseApiTask {
   public Collection<String> docIds = new ArrayList<>();
   public ArrayList<String> reasons;
   public HashMap<String, String> reasonValues;
   public HashMap<String, ArrayList> reasonsByDocId;
   public HashMap<String, HashMap> reasonValuesByDocId;

   public DislikeReasons(TaskCallback callback) {
      super(callback);
      this.apiUrlBuilder = new ApiRequest("contents/dislike-reason");
      this.taskName = "dislike-reason";
   }

   public void addDislike(@NonNull String docId, String pushId) {
      this.docIds.add(docId);
      // Each call passes the id as docids, and a non-empty pushId as push_id.
      this.apiUrlBuilder.putParam("docids", docId);
      if(!TextUtils.isEmpty(pushId)) {
         this.apiUrlBuilder.putParam("push_id", pushId);
      }

   }

   @Override
   public void parseResponse(JSONObject object) {
      if(object != null) {
         JSONObject result = object.optJSONObject("result");
         JSONObject resultFromid = object.optJSONObject("result_fromid");
         this.reasonsByDocId = new HashMap();
         this.reasonValuesByDocId = new HashMap();

         // parseReasons writes the shared reasons and reasonValues fields, which are then stored
         // under this id, so the three steps must keep this order.
         for(String docId : this.docIds) {
            this.parseReasons(result, resultFromid, docId);
            this.reasonsByDocId.put(docId, this.reasons);
            this.reasonValuesByDocId.put(docId, this.reasonValues);
         }

      }
   }

   /**
    * The list keeps the server's order of names; in the map, a repeated name keeps its last value.
    */
   public final void parseReasons(JSONObject result, JSONObject resultFromid, String docId) {
      if(result != null && result.has(docId)) {
         this.reasons = new ArrayList();
         this.reasonValues = new HashMap();
         JSONArray nameArray = result.optJSONArray(docId);
         JSONArray valueArray = new JSONArray();
         boolean valueEnable = false;
         // values are only used when they line up one to one with the names
         if(resultFromid != null) {
            valueArray = resultFromid.optJSONArray(docId);
            // For example, names [a, b] with values [1, 2] give {a=1, b=2}; with values [1], every
            // name maps to an empty string.
            valueEnable = resultFromid.has(docId) && valueArray.length() == nameArray.length();
         }

         for(int i = 0; i < nameArray.length(); ++i) {
            String name = nameArray.optString(i);
            this.reasons.add(name);
            if(valueEnable) {
               String value = valueArray.optString(i);
               this.reasonValues.put(name, value);
            } else {
               this.reasonValues.put(name, "");
            }
         }

      }
   }

   /**
    * Holds data only after parseResponse has run; a docId that was never requested returns null.
    */
   public HashMap<String, String> getReasonValues(String docId) {
      return this.reasonValuesByDocId.get(docId);
   }

   public ArrayList<String> getReasons(String docId) {
      return this.reasonsByDocId.get(docId);
   }
}
