package com.wellatro.news.api.payfm;

/**
 * The operations of the pay/order API for paid FM albums; action is the value of its "action"
 * parameter (PayOrderTask and the order requests built on it).
 */
public enum PayAction {
    CREATE_ORDER("create_order"),
    UPDATE_ORDER("update_order"),
    QUERY_ORDER_STATUS("query_order_status"),
    PAY_QUERY("pay_query"),
    /** The user's paid albums (PurchaseRecordsRequest). */
    QUERY_PURCHASE_RECORDS("query_purchase_records");

    public final String action;

    PayAction(String action) {
        this.action = action;
    }
}
