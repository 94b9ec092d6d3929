package com.torbedor.iReader.globalDialog.bean;

/**
 * One server-configured pop-up dialog or floating image, parsed with fastjson from the global
 * dialog configuration (field names are the JSON keys).
 */
public class GlobalDialogBean {
    public int id;
    /** Activity id, reported with clicks and exposures. */
    public String actId;
    /** Image shown by the dialog or float. */
    public String picUrl;
    /** Opened when the image is clicked. */
    public String jumpUrl;
    /** Comma-separated pages the item may show on. */
    public String pageLocation;
    /** Shown from/to, in seconds. */
    public long startTime;
    public long endTime;
    /** 1: shown again the day after it was closed; otherwise a closed item stays hidden. */
    public int showType;
    /** Network required: 1 any, 2 Wi-Fi only, 3 mobile data only; other values match any. */
    public int internetType;
    /** Requested once when the float is shown. */
    public String reportUrl;
    /** Third-party exposure and click tracking URLs. */
    public String miaozhenExposeUrl;
    public String miaozhenClickUrl;

    public GlobalDialogBean() {
    }
}
