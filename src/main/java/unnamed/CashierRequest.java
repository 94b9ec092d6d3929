package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the requested when calling cashier api for cashier view
 */
public class CashierRequest extends CashierRequestBase {

	public CashierRequest() {
		super();
	}

	@Override
	public JSONObject toJson() throws JSONException {

		// The payload is built from the two fixed identifiers "cashier" and "main".
		return this.buildRequest("cashier", "main");
	}

}
