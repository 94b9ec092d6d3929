/*
 * Reloads a cartoon page with the current danmu setting when a message whose what is 272 arrives
 * on this handler's looper.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.torbedor.iReader.cartoon.CartoonPage;
import com.torbedor.iReader.cartoon.view.CartoonListView;
import com.torbedor.iReader.read.Config.ConfigMgr;

/**
 * 处理并更新漫画弹幕状态
 */
public class CartoonDanmuHandler extends Handler {
    public final CartoonPageController owner;

    public CartoonDanmuHandler(CartoonPageController c, Looper looper) {
        super(looper);
        this.owner = c;
    }

    @Override
    public void handleMessage(Message msg) {
        // Acts only when the controller's container is a CartoonListView that has an adapter;
        // other messages and containers go straight to the base handler.
        if (msg.what == 272 && (CartoonPageController.getContainer(this.owner) instanceof CartoonListView) && ((CartoonListView) CartoonPageController.getContainer(this.owner)).getAdapter() != null) {
            // msg.obj must be an Integer adapter position; any other object throws on the cast.
            int position = ((Integer) msg.obj).intValue();
            CartoonPage page = (CartoonPage) ((CartoonListView) CartoonPageController.getContainer(this.owner)).getAdapter().getItem(position);
            if (page != null) {
                // The danmu flag is read from the read config at handling time, so the page picks
                // up the current setting.
                page.load(ConfigMgr.getInstance().getReadConfig().isCartoonDanmuOpened());
            }
        }
        super.handleMessage(msg);
    }
}
