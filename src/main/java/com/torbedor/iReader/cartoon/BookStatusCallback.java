/*
 * Reacts to status reports for one SerialBook. Status 2 copies the downloaded book info into the
 * owner and broadcasts 910009 with it, while status 3 or 4 does the same but broadcasts 910008.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.APP;

public class BookStatusCallback implements BookStatusListener {

    public final SerialBook owner;

    public BookStatusCallback(SerialBook owner) {
        this.owner = owner;
    }

    @Override
    public void onBookStatus(int status, CartoonDownloadBook bookInfo, String chapInfo) {
        switch (status) {
            case 2:
                SerialBook.applyBookInfoOf(owner, bookInfo);
                APP.sendMessage(910009, bookInfo);
                break;
            case 3:
            case 4:
                SerialBook.applyBookInfoOf(owner, bookInfo);
                APP.sendMessage(910008, bookInfo);
                break;
            // Any other status leaves the owner untouched and sends nothing.
            default:
                break;
        }
    }

}
