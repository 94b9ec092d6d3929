package com.oppo.upgrade.util;

/**
 * Settings of the upgrade SDK. The check server's URL comes from the system property
 * "upgrade.server.url" (so runs and tests can point it at a local server); the default names
 * the vendor's check service.
 */
public final class Constants {
    public static final String SERVER_URL = System.getProperty("upgrade.server.url",
            "http://upgrade.example/upgrade/check");
    /** Package of the app that checks, set by UpgradeManager.checkUpgrade. */
    public static String PACKAGE_NAME = "";

    private Constants() {
    }
}
