package com.torbedor.iReader.cloud3.vo;

import com.torbedor.iReader.cloud3.vo.reserve.CloudBookItem;

import java.util.List;

/**
 * One list of the cloud shelf's reserve tab (URL_CLOUD_RESERVE reply): all reserved books, or the
 * part of them that CloudSyncCallback / the filter tasks split off (reserved only, bought, search
 * result).
 */
public class CloudBookPage {

    /** A hint the server shows above the list. */
    public String tipMessage;
    /** How many books the whole reserve list has. */
    public int total;
    /** The books of this list; null when the reply had no list. */
    public List<CloudBookItem> books;
}
