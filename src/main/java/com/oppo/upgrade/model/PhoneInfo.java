package com.oppo.upgrade.model;

/**
 * What the upgrade check tells the server about the app and the phone (the fields of its XML
 * request).
 */
public class PhoneInfo {
    public String product_code = "";
    public String version_code = "";
    public String screen_size = "";
    public String platform = "";
    /** 0 for Android. */
    public String system_type = "0";
    public String rom_version = "";
    public String mobile_name = "";
    public String brand = "unknow";
    public String rom_type = "";
}
