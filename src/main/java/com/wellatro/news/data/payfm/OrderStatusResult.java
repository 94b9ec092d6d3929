package com.wellatro.news.data.payfm;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * The state of a paid-audio order as the order APIs report it ("2" = paid).
 */
public class OrderStatusResult implements Serializable {
    public static final long serialVersionUID = 1L;

    @SerializedName("order_no")
    public String orderNo;
    @SerializedName("state")
    public String state;
}
