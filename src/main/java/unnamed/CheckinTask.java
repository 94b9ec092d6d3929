/*
 * Calls the "user/checkin" API and adds the returned prize to the shared coin count, then notifies
 * the coin store.
 */
package unnamed;

import org.json.JSONObject;

public class CheckinTask extends BaseApiTask {

    // prize只代表这次签到的奖励
    public int prize;

    public CheckinTask(final TaskCallback callback) {
        super(callback);
        apiUrlBuilder = new ApiRequest("user/checkin");
        taskName = "checkin";
    }

    public int getPrize() {
        return prize;
    }

    @Override
    public void parseResponse(final JSONObject json) {
        if (json == null) return;

        // optInt yields 0 when "prize" is absent, so the coin count is unchanged in that case.
        prize = json.optInt("prize");
        CoinManager coinManager = UserDataStore.getInstance().getDataStore();
        coinManager.setCoinCount(coinManager.getCoinCount() + prize);
        coinManager.notifyFinish();
    }

    public static boolean isSpecialPrize(int prize) {
        return prize == 686;
    }

}
