/*
 * Footer listener for a delete dialog that offers deletion reasons. Event 1 is ignored entirely.
 * When recommend is set, event 12 logs a "cancel" click and event 11 builds a comma-separated list
 * of the chosen reasons and logs it with a "delete" click. Every event other than 1 is then
 * forwarded to the delegate together with the checkbox state.
 */
package com.torbedor.iReader.bookshelf.ui;

import android.support.v4.util.ArrayMap;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.Platform.Collection.behavior.EventMapData;
import com.torbedor.iReader.tools.Util;
import com.torbedor.iReader.ui.view.SelectedTextView;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public final class RecommendDeleteFooterListener implements IDefaultFooterListener {
    public final CheckBox checkBox;
    public final ViewGroup container;
    public final String id;
    public final IDefaultFooterListener listener;
    /**
     * When false, nothing is logged, but events other than 1 are still forwarded.
     */
    public final boolean recommend;

    public RecommendDeleteFooterListener(boolean recommend, String id, ViewGroup container, CheckBox checkBox, IDefaultFooterListener listener) {
        this.recommend = recommend;
        this.id = id;
        this.container = container;
        this.checkBox = checkBox;
        this.listener = listener;
    }

    @Override // com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener
    public void onEvent(int event, Object object) {
        // Event 1 returns before logging and before forwarding.
        if (event == 1) {
            return;
        }
        // Events other than 11 and 12 skip logging and fall through to forwarding.
        if (event != 11) {
            if (event == 12 && this.recommend) {
                EventMapData d = new EventMapData();
                d.page_type = "bookshelf";
                d.page_name = "书架页";
                d.cli_res_type = "cancel";
                d.cli_res_id = this.id;
                d.block_type = "window";
                d.block_name = "推荐删除弹窗";
                ArrayMap<String, String> param = new ArrayMap();
                param.put("book_type", "1");
                d.ext = param;
                Util.clickEvent(d);
            }
        } else if (this.recommend) {
            // The three reason views are dereferenced unchecked, so the container must include
            // them whenever recommend is set and event 11 arrives.
            SelectedTextView tv1 = (SelectedTextView) this.container.findViewById(R.id.recommend_reason_readed);
            SelectedTextView tv2 = (SelectedTextView) this.container.findViewById(R.id.recommend_reason_no_interest);
            SelectedTextView tv3 = (SelectedTextView) this.container.findViewById(R.id.recommend_reason_frec_decrease);
            // Reason codes 1 to 3 come from the three views and code 4 from the checkbox, and a
            // comma precedes a code only when an earlier code was appended. For example, choosing
            // the second view plus the checkbox gives "2,4", and choosing nothing gives "".
            StringBuilder reason = new StringBuilder();
            reason.append(tv1.isSelected() ? "1" : "");
            boolean addcomma = tv1.isSelected() || false;
            reason.append(tv2.isSelected() ? addcomma ? ",2" : "2" : "");
            boolean addcomma2 = addcomma | tv2.isSelected();
            reason.append(tv3.isSelected() ? addcomma2 ? ",3" : "3" : "");
            reason.append(this.checkBox.isChecked() ? (addcomma2 | tv3.isSelected()) ? ",4" : "4" : "");
            EventMapData d2 = new EventMapData();
            d2.page_type = "bookshelf";
            d2.page_name = "书架页";
            d2.cli_res_type = "delete";
            d2.cli_res_id = this.id;
            d2.block_type = "window";
            d2.block_name = "推荐删除弹窗";
            ArrayMap<String, String> param2 = new ArrayMap();
            param2.put("option", reason.toString());
            param2.put("book_type", "1");
            d2.ext = param2;
            Util.clickEvent(d2);
        }
        // Forwarding happens after logging, so the delegate runs once the event has been recorded.
        IDefaultFooterListener iDefaultFooterListener = this.listener;
        if (iDefaultFooterListener != null) {
            iDefaultFooterListener.onEvent(event, Boolean.valueOf(this.checkBox.isChecked()));
        }
    }
}
