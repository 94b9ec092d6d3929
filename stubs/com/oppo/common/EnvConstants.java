package com.oppo.common;

/*
 * Stand-in for the OPPO common library's build constants (com.oppo.common, vendor-private, not
 * served): the server environment the statistics and upgrade parts talk to (0 = release, as in
 * URLProvider.ENV_RELEASE; 1 test, 2 develop, 3 gamma), the channel used when the APK carries no
 * "channel" asset, and whether debug logging is on. A release build: environment 0, no channel,
 * no debug logging.
 */
public final class EnvConstants {
    public static final int ENV = 0;
    public static final int CHANNEL = 0;
    public static final boolean DEBUG = false;

    private EnvConstants() {
    }
}
