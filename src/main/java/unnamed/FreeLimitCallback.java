/*
 * Handles the outcome of a FreeLimitManager request: success clears the collection that
 * FreeLimitManager.getLimits returns for the bound manager. Error stores today's date from
 * SignDataHelper under "request_free_limit_date" in SPHelperTemp, then calls save() on the
 * manager, and onFinish does nothing.
 */
package unnamed;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.sign.SignDataHelper;

public class FreeLimitCallback implements FreeLimitManager.Callback2 {
    public final FreeLimitManager limitStore;

    public FreeLimitCallback(FreeLimitManager limitStore) {
        this.limitStore = limitStore;
    }

    @Override
    public void onSuccess() {
        FreeLimitManager.getLimits(limitStore).clear();
    }

    @Override
    public void onError() {
        String format = SignDataHelper.getToday();
        SPHelperTemp.getInstance().setString("request_free_limit_date",
                format);
        limitStore.save();
    }

    @Override
    public void onFinish() {

    }
}
