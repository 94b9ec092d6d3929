package com.networkbench.agent.impl;

/*
 * Stand-in for Tingyun (NetworkBench) APM's NBSAppAgent (a vendor SDK, not served): the user id
 * that performance reports are tagged with. The stand-in keeps it and sends no report.
 */
public final class NBSAppAgent {
    private static volatile String sUserIdentifier;

    private NBSAppAgent() {
    }

    public static boolean setUserIdentifier(String userIdentifier) {
        sUserIdentifier = userIdentifier;
        return userIdentifier != null;
    }
}
