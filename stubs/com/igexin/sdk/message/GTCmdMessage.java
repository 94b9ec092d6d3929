package com.igexin.sdk.message;

import java.io.Serializable;

/*
 * Stand-in for Getui's GTCmdMessage (a push SDK, not served): the result of a command (bind
 * alias, set tag, ...).
 */
public class GTCmdMessage implements Serializable {
    private final int action;

    public GTCmdMessage(int action) {
        this.action = action;
    }

    public int getAction() {
        return action;
    }
}
