/*
 * Sends one click-statistics record for the gift entry in the reading page's status bar, combining
 * fixed block fields with the caller's page key and name.
 */
package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;

public class GiftClickTracker {

    /**
     * 阅读页状态栏礼物点击统计
     */
    public static void reportClick(String page_key, String page_name) {
        EventMapData data = new EventMapData();
        data.page_type = "reading";
        data.page_name = page_name;
        data.page_key = page_key;
        data.cli_res_type = "In_gift";
        data.block_type = "status_bar";
        data.block_name = "状态栏";
        Util.clickEvent(data);
    }
}
