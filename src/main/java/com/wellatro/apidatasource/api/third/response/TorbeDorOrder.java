/*
 * Order record filled by Gson, with each field bound to its JSON key through SerializedName and
 * exposed through read-only getters.
 */
package com.wellatro.apidatasource.api.third.response;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TorbeDorOrder {
    @SerializedName("state")
    public String state;
    @SerializedName("total_cost")
    public int totalCost;
    @SerializedName("order_no")
    public String orderNum;
    @SerializedName("detail")
    public String detail;
    @SerializedName("order_desc")
    public String orderDesc;
    @SerializedName("cp_id")
    public int cpId;
    @SerializedName("userid")
    public String userid;

    /**
     * No-argument constructor lets Gson create the instance before it sets the fields.
     */
    public TorbeDorOrder() {
    }

    public int getCpId() {
        return this.cpId;
    }

    public String getDetail() {
        return this.detail;
    }

    public String getOrderDesc() {
        return this.orderDesc;
    }

    public String getOrderNum() {
        return this.orderNum;
    }

    public String getState() {
        return this.state;
    }

    public int getTotalCost() {
        return this.totalCost;
    }

    public String getUserid() {
        return this.userid;
    }
}
