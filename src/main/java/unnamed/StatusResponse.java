/*
 * Reads the status string from a JSON object into a StatusResponse. parse returns a new object and
 * leaves the instance it is called on unchanged. Null JSON gives null, and a missing status key
 * gives "".
 */
package unnamed;

import org.json.JSONObject;

public final class StatusResponse {
   public String status;

   public final String getStatus() {
      return this.status;
   }

   public final StatusResponse parse(JSONObject json) {
      if(json == null) {
         return null;
      } else {
         StatusResponse statusResponse = new StatusResponse();
         json.optInt("code");
         String status = json.optString("status");
         statusResponse.status = status;
         return statusResponse;
      }
   }
}
