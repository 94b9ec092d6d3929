package com.oppo.upgrade.util.http;

/**
 * Answer of the upgrade server: HTTP status, body, and the check's result code (0 an upgrade is
 * offered, 304 none).
 */
public class UpgradeResponse {
    public int statusCode;
    public String content;
    public int code;
}
