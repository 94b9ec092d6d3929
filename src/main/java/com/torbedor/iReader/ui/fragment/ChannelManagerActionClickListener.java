/*
 * Forwards a click on the attached view to the channel manager fragment's onCloseClick, whichever
 * view it was.
 */
package com.torbedor.iReader.ui.fragment;

import android.view.View;

public class ChannelManagerActionClickListener implements View.OnClickListener {

    public final ChannelManagerFragment fragment;

    public ChannelManagerActionClickListener(ChannelManagerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(final View v) {
        fragment.onCloseClick();
    }

}
