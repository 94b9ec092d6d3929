package unnamed;

import android.app.Activity;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.msg.channel.ChannelConfigManager;
import com.torbedor.iReader.ui.view.bookCityWindow.BookshelfAddBookWindow;

/**
 * Takes the answer to the reader home's first-open request (NovelFragment's "Y"/"N"
 * config). The message itself is already stored by the channel, where the shelf's first-open pop
 * reads it; this marks in the "oldUsrAndFirstShow" flags (bit 1) that a first-open window arrived,
 * so the home asks for it no more (flags 2: no request; 3 with the old-user bit: always "N").
 */
public class ConfigMessageHandler implements ChannelConfigManager.ConfigHandler {

    /** Bit of the flags that says a first-open window has arrived. */
    private static final int FLAG_ARRIVED = 2;

    @Override
    public void onMessage(Activity activity, String type, String data) {
        if (!ChannelConfigManager.TYPE_FIRST_OPEN.equals(type) || TextUtils.isEmpty(data)) {
            return;
        }
        SPHelperTemp sp = SPHelperTemp.getInstance();
        int flags = sp.getInt(BookshelfAddBookWindow.OLD_USR_AND_FIRST_SHOW_KEY, 0);
        sp.setInt(BookshelfAddBookWindow.OLD_USR_AND_FIRST_SHOW_KEY, flags | FLAG_ARRIVED);
    }
}
