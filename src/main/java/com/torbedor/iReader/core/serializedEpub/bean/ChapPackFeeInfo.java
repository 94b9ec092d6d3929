package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A pack of chapters to buy and download together (the data of a chapPackDownload command:
 * BookId, FileName, StartIndex, EndIndex, Price, PayURL, DownloadURL).
 */
public class ChapPackFeeInfo {

    @JSONField(name = "BookId")
    public int bookId;
    @JSONField(name = "FileName")
    public String bookName;
    /** First and last chapter of the pack (1-based, inclusive). */
    @JSONField(name = "StartIndex")
    public int startIndex;
    @JSONField(name = "EndIndex")
    public int endIndex;
    @JSONField(name = "Price")
    public String price;
    @JSONField(name = "PayURL")
    public String payURL;
    @JSONField(name = "DownloadURL")
    public String downloadURL;
    /** The asset description of the pack as the fee answer gives it (JSON text). */
    public String assetInfo;

    public ChapPackFeeInfo() {
    }
}
