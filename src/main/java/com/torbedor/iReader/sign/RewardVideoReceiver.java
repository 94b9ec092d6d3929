/*
 * Receiver that SignController registers for the reward-video-complete action. When the action
 * matches, it posts a RewardVideoTask to the controller's main-looper handler.
 */
package com.torbedor.iReader.sign;

import android.content.Context;
import android.content.Intent;

import com.torbedor.iReader.idea.ActionObservable;

public class RewardVideoReceiver extends ActionObservable.ActionReceiver {
    public RewardVideoReceiver(SignController sign) {
        owner = sign;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int index = -1;
        String action = intent.getAction();
        // Switches on the action's hash first and confirms with equals, since different strings
        // can share a hash; any other action leaves index at -1 and nothing is posted.
        switch (action.hashCode()) {
            case -1603798428: {
                if (action.equals("ACTION_REWARD_VIDEO_COMPLETE")) {
                    index = 0;
                }
                break;
            }
        }
        if (index == 0) {
            owner.getHandler().post(new RewardVideoTask(this));
        }
    }

    public final SignController owner;
}
