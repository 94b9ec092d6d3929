/*
 * Serializable payload sent to PayFeeActivity in the intent extra "pay_fee_data"; the Gson names
 * map JSON keys to the fields.
 */
package com.wellatro.news.ui.pay;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import unnamed.JsonField;

public class PayFeeData implements Serializable {
    public static final long serialVersionUID = 4526495540055339984L;

    @SerializedName("docid")
    @JsonField
    public String docid;

    @SerializedName("mediaId")
    @JsonField
    public String mediaId;

    @SerializedName("doc_title")
    @JsonField
    public String docTitle;

    @SerializedName("doc_publish_time")
    @JsonField
    public String docPublishTime;

    @SerializedName("target_nickname")
    @JsonField
    public String targetNickname;

    @SerializedName("target_avatar")
    @JsonField
    public String targetAvatar;

    @SerializedName("target_avatar_plus_v")
    public int targetAvatarPlusV;

    /**
     * Preset amounts in yuan; PayFeeActivity replaces the list unless it holds exactly six
     * entries.
     */
    @SerializedName("def_fee")
    public List<Double> defFee;

}
