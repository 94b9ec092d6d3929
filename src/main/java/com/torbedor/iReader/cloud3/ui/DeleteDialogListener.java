/*
 * Reports which footer button of the delete dialog was pressed as a "cldshel_bkDel" event with a
 * "tg" value. Only id 11 also refreshes the adapter through onDataChanged.
 */
package com.torbedor.iReader.cloud3.ui;

import android.support.v4.util.ArrayMap;

import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.ui.view.widget.dialog.IDefaultFooterListener;

public class DeleteDialogListener implements IDefaultFooterListener {

    public final CloudBookAdapter2 adapter;

    public DeleteDialogListener(CloudBookAdapter2 adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onEvent(int id, Object Obj) {
        // Id 1 and every id other than 11 send tg "2", so they record the same outcome.
        if (id == 1) {
            ArrayMap<String , String > hashMap2 = new ArrayMap<>();
            hashMap2.put("tg",String.valueOf(2));
            BEvent.event("cldshel_bkDel",hashMap2);
        } else if (id == 11) {
            adapter.onDataChanged();
            ArrayMap<String , String > hashMap = new ArrayMap<>();
            hashMap.put("tg",String.valueOf(1));
            BEvent.event("cldshel_bkDel",hashMap);
        }else{
            ArrayMap<String , String > hashMap = new ArrayMap<>();
            hashMap.put("tg",String.valueOf(2));
            BEvent.event("cldshel_bkDel",hashMap);
        }
    }
}
