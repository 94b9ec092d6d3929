package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A button of a chapter's fee page (buy this chapter, buy in batch, ...): its text and the
 * command (an order url, an API command) that a tap runs.
 */
public class FeeButton {

    @JSONField(name = "name")
    public String mName;
    @JSONField(name = "url")
    public String mUrl;
    @JSONField(name = "type")
    public String mType;
    /** A short line under the button (a discount). */
    @JSONField(name = "desc")
    public String mDesc;
    /** Shown highlighted (the suggested choice). */
    public boolean isLight;

    public FeeButton() {
    }
}
