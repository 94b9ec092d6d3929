/*
 * Reacts to an auto-buy switch toggle. It reads the book id from the switch tag, saves the new
 * auto-order state, notifies AutoOrderManager, and clears the reading session's pending book id.
 */
package com.torbedor.iReader.setting.ui;

import android.widget.CompoundButton;

import com.torbedor.iReader.read.ui.AutoOrderManager;

import unnamed.ReadingSessionManager;

/**
 * 自动购买的开关监听
 */
public class AutoBuyCheckedListener implements CompoundButton.OnCheckedChangeListener{

    private final AutoBuyAdapter adapter;

    public AutoBuyCheckedListener(AutoBuyAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The tag must be the Integer that AutoBuyAdapter set; unboxing a missing tag would throw.
        int bookId = (Integer) buttonView.getTag();
        ReadingSessionManager.updateAutoOrder(bookId, isChecked);
        AutoOrderManager.getInstance().onAutoOrderChanged(bookId, isChecked);
        ReadingSessionManager.getInstance().clearPendingBookId();
    }

}
