/*
 * Requests the transfer account data with action=get through ApiClient and, on success, passes the
 * point value from the response's info object to ProfileLineManager.setSelectedTab.
 */
package unnamed;

import com.wellatro.network.QueryMap;

import org.json.JSONObject;

public class PointFetcher {
	public static void fetchPoints() {
		QueryMap queryMap = QueryMap.newInstance().putSafety("action", "get");
		ApiClient
				.getService(TransferAccountApi.class)
				.getTransferAccount(queryMap)
				.compose(RxSchedulers.applySchedulers())
				.subscribe(new ResultObserver2<JSONObject>() {
					@Override
					public void onSuccess(JSONObject jsonObject) {
						JSONObject infoObj = jsonObject.optJSONObject("info");
						if (infoObj != null) {
							// A missing or non-numeric point yields -1, which is still passed on;
							// a missing info object means no call at all.
							int points = infoObj.optInt("point", -1);
							ProfileLineManager.getInstance().setSelectedTab(points);
						}
					}
				});
	}
}
