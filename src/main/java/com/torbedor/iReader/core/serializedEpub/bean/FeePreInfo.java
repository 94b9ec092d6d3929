package com.torbedor.iReader.core.serializedEpub.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * What the fee page of a chapter that is not bought yet shows: the price and balance, the
 * buttons, the auto-buy switch and an optional ad line.
 */
public class FeePreInfo {

    @JSONField(name = "buttons")
    public FeeButton[] mFeeButtons;
    @JSONField(name = "ad")
    public AdInfo mAdInfo;
    /** Buy the next chapters without asking. */
    @JSONField(name = "autoBuy")
    public boolean mAutoBuySwitch;
    @JSONField(name = "price")
    public String mPrice;
    /** The user's balance. */
    @JSONField(name = "amount")
    public String mAmount;

    public FeePreInfo() {
    }

    /** The ad line of a fee page: its text and link. */
    public static class AdInfo {
        @JSONField(name = "name")
        public String mName;
        @JSONField(name = "url")
        public String mUrl;
        @JSONField(name = "type")
        public String mType;
        /** Shown highlighted. */
        public boolean isLight;
    }
}
