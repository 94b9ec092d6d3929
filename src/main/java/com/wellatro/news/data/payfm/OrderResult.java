package com.wellatro.news.data.payfm;

import com.google.gson.annotations.SerializedName;

/**
 * A created or updated paid-audio order: its number, state, total cost and the user it belongs to.
 * Read with Gson from the order APIs and passed to the cashier in a Bundle.
 */
public class OrderResult extends OrderStatusResult {
    public static final long serialVersionUID = 1L;

    @SerializedName("total_cost")
    public int totalCost;
    @SerializedName("userid")
    public String userid;
}
