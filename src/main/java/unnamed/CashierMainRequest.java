/*
 * Builds the request parameters for the cashier main action through the shared base helper.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class CashierMainRequest extends CashierRequestBase {
   @Override
   public JSONObject buildParams() throws JSONException {
      return CashierRequestBase.buildActionJson("cashier", "main");
   }
}
