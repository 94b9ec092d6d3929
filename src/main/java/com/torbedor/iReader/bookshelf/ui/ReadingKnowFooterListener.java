/*
 * Reports one click event with page type "reading", the stored page name and key, and result type
 * "know". It does this for every footer event, ignoring both the event code and the object.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class ReadingKnowFooterListener implements IDefaultFooterListener {
    public final String pageKey;
    public final String pageName;

    public ReadingKnowFooterListener(String pageName, String pageKey) {
        this.pageName = pageName;
        this.pageKey = pageKey;
    }

    @Override // com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener
    public void onEvent(int event, Object object) {
        EventMapData d = new EventMapData();
        d.page_type = "reading";
        d.page_name = this.pageName;
        d.page_key = this.pageKey;
        d.cli_res_type = "know";
        Util.clickEvent(d);
    }
}
