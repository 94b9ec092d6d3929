/*
 * With the config switch on, syncs the read time into the shelf head view through ReadTimeHelper.
 * Otherwise it refreshes the fragment's read-time view directly.
 */
package com.torbedor.iReader.bookshelf.ui;

import com.torbedor.iReader.sign.ReadTimeHelper;
import com.torbedor.iReader.tools.ConfigSwitch;

public class SignTask implements Runnable {

    public SignTask(BookShelfFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (ConfigSwitch.isEnabled()) {
            ReadTimeHelper.syncReadTime(BookShelfFragment.getShelfHeadView(fragment));
        } else {
            BookShelfFragment.getReadTimeView(fragment).refresh(true);
        }
    }

    public final BookShelfFragment fragment;
}
