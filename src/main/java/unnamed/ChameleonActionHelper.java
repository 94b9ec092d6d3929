package unnamed;

import android.text.TextUtils;

import com.wellatro.news.ui.newslist.data.chameleon.ChameleonWrapperData;
import com.wellatro.news.ui.newslist.newstructure.common.RefreshDataProvider;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Action helper of a template (chameleon) card in a news list. The template's actions are
 * handled by the template runtime, which calls the app's services (generalAction, cardAction);
 * those need the list's refresh data, so this helper, as the card's action delegate, registers
 * it with RefreshDataProvider and hands its key over as the "refreshdata" event param.
 */
public class ChameleonActionHelper extends NewsListCardPresenter<ChameleonWrapperData> implements ChameleonInit.ActionDelegate {
    public ChameleonWrapperData data;

    public static ChameleonActionHelper create() {
        return new ChameleonActionHelper();
    }

    public void setData(ChameleonWrapperData data) {
        this.data = data;
    }

    public ChameleonInit.ActionDelegate getActionDelegate() {
        return this;
    }

    @Override
    public JSONObject getEventParams() {
        JSONObject params = new JSONObject();
        if (refreshData == null) {
            return params;
        }
        String key = TextUtils.isEmpty(refreshData.uniqueId) ? String.valueOf(System.currentTimeMillis()) : refreshData.uniqueId;
        RefreshDataProvider.getInstance().putData(key, refreshData);
        try {
            params.put("refreshdata", key);
        } catch (JSONException e) {
            LogUtils3.logException(e);
        }
        return params;
    }
}
