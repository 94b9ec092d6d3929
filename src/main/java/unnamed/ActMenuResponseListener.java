package unnamed;

import com.torbedor.iReader.mine.model.ActMenuBean;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.ui.fragment.MineHostFragment;
import com.torbedor.iReader.ui.presenter.MinePresenter;

import java.util.List;

/**
 * Takes the answer of the "mine" page's operation-entry request (event 5 = response body): parses
 * the entries and hands them to the page on the UI thread, while the page is still there.
 */
public class ActMenuResponseListener implements PluginRely.IPluginHttpListener {
    public final MineDataLoader owner;

    public ActMenuResponseListener(MineDataLoader owner) {
        this.owner = owner;
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> void onHttpEvent(int event, Object data, Object... extra) {
        if (event != 5) {
            return;
        }
        final List<ActMenuBean> menus = (List<ActMenuBean>) MineDataLoader.parseActMenusOf(owner, String.valueOf(data));
        PluginRely.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MinePresenter presenter = MineDataLoader.getPresenter(owner);
                MineHostFragment page = presenter == null ? null : presenter.getView();
                if (page != null) {
                    page.bindActMenus(menus);
                }
            }
        });
    }
}
