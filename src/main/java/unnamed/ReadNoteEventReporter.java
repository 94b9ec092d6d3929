/*
 * Sends analytics events for the reading page's catalog and notes panel. Both methods fill an
 * EventMapData with page_type read_note, the same page name and the caller's page_key; one sends a
 * click event and the other a show event.
 */
package unnamed;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;

public class ReadNoteEventReporter {
    public static void reportCatalogClick(String page_key) {
        EventMapData data = new EventMapData();
        data.page_type = "read_note";
        data.page_name = "阅读页目录想法";
        data.page_key = page_key;
        data.cli_res_type = "down";
        data.block_type = "catalog";
        data.block_name = "目录";
        Util.clickEvent(data);
    }

    public static void reportReadNoteEvent(String page_key, int tab) {
        String type;
        String name;
        // Tab 0 maps to mark and tab 1 to note; any other value, negative ones included, falls
        // through to catalog.
        if (tab == 0) {
            type = "mark";
            name = "书签";
        } else if (tab == 1) {
            type = "note";
            name = "想法";
        } else {
            type = "catalog";
            name = "目录";
        }
        EventMapData data = new EventMapData();
        data.page_type = "read_note";
        data.page_name = "阅读页目录想法";
        data.page_key = page_key;
        data.cli_res_type = "show";
        data.block_type = type;
        data.block_name = name;
        Util.showEvent(data);
    }
}
