/*
 * Turns HTTP events for an album list request into work posted to the controller's main handler.
 * Event 0 posts ClearTaskRunner. Event 5 parses the response and posts a list update, a delayed
 * action or a TaskRunner. Every runnable receives this listener, which is how it reaches the
 * stored controller, presenter, silent flag and callback.
 */
package unnamed;

import com.torbedor.iReader.cloud3.vo.Album;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.JsonUtil;
import com.torbedor.iReader.ui.presenter.AlbumPresenter;

import java.util.List;

import org.json.JSONObject;

public class AlbumHttpListener implements PluginRely.IPluginHttpListener {
    public final CloudBookManager controller;
    public final AlbumPresenter presenter;
    public final boolean silent;
    public final CloudBookManager.AlbumCallback callback;

    public AlbumHttpListener(CloudBookManager controller, AlbumPresenter presenter, boolean silent, CloudBookManager.AlbumCallback callback) {
        this.controller = controller;
        this.presenter = presenter;
        this.silent = silent;
        this.callback = callback;
    }

    @Override
    public <T> void onHttpEvent(int i, Object o, Object... objects) {
        switch (i) {
            case 0:
                controller.mainHandler.post(new ClearTaskRunner(this));
                break;
            case 5:
                try {
                    // Any failure here falls to the catch, including a payload that is not a
                    // String. Because optInt yields 0 when "code" is absent, a response without
                    // that field counts as success.
                    JSONObject jso = new JSONObject((String) o);
                    if (jso.optInt("code") == 0) {
                        List<Album> albums = JsonUtil.parseList((String) o, Album.class);
                        controller.mainHandler.post(new ListUpdateTask(this, albums));
                    } else {
                        controller.mainHandler.post(new DelayedActionRunnable(this));
                    }
                } catch (Exception e) {
                    controller.mainHandler.post(new TaskRunner(this));
                }
        }
    }
}
