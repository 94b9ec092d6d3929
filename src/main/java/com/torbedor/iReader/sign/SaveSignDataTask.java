/*
 * Worker task queued by saveSignDataAsync. It adopts the given sign data, stores it in the
 * database and the button preferences, then posts event 4 to the listener. Null data does nothing.
 */
package com.torbedor.iReader.sign;

import com.torbedor.iReader.DB.DBAdapter;

public class SaveSignDataTask implements Runnable {
    public SaveSignDataTask(SignController sign, SignData cloudBookAdapter) {
        owner = sign;
        data = cloudBookAdapter;
    }

    @Override
    public void run() {
        if (data != null) {
            owner.setSignData(data);
            DBAdapter.getInstance().insertSignData(owner.signData);
            owner.saveButtonToPrefs(owner.signData);
            owner.notifyListener(4);
        }
    }

    public final SignData data;
    public final SignController owner;
}
