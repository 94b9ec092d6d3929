package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A store order command for a book: what to do ({@link #action}: download, order, onlineReader,
 * chapPackDownload, ...), what to download, what it costs, the catalog part, and for the reading
 * screen the fee page and the pre-read text of a chapter not bought yet.
 */
public class ReadOrder {

    public String action;
    @JSONField(name = "DownloadInfo")
    public DownloadInfo downloadInfo;
    @JSONField(name = "Charging")
    public ChargingInfo chargingInfo;
    @JSONField(name = "bookCatalog")
    public BookCatalog bookCatalog;
    @JSONField(name = "FeePreInfo")
    public FeePreInfo mFeePreInfo;
    /** The chapter pack of a chapPackDownload command. */
    @JSONField(serialize = false, deserialize = false)
    public ChapPackFeeInfo mChapPackInfo;
    /** The pre-read text of the chapter once it is loaded (the fee page shows it). */
    @JSONField(serialize = false, deserialize = false)
    public String mPreReadValue;

    public ReadOrder() {
    }

    /** The price part of an order ("Charging"). */
    public static class ChargingInfo {
        @JSONField(name = "Price")
        public float price;
        /** 0 free, 1 per chapter, 2 per book; -1 unknown. */
        @JSONField(name = "FeeType")
        public int feeType;
        @JSONField(name = "OrderUrl")
        public String orderUrl;
        @JSONField(name = "DiscountInfo")
        public String discountInfo;
        /** How many following chapters may be fetched at once. */
        @JSONField(name = "NextCacheMaxNum")
        public int nextCacheMaxNum;
    }
}
