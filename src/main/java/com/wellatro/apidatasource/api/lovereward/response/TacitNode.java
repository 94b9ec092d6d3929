package com.wellatro.apidatasource.api.lovereward.response;

import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

/**
 * One node of the love-reward (tacit understanding) progress bar: its order, state, the reward
 * amount and kind shown on it, and the tacit value needed to reach it. firstStatus is set on the
 * client: whether the node is reached for the first time (the answer dialog differs then).
 */
public class TacitNode {
    @SerializedName("order")
    public int order;
    @SerializedName("status")
    public int status;
    @SerializedName("amount")
    public int amount;
    @SerializedName("type")
    public int type;
    @SerializedName("node_tacit")
    public int nodeTacit;

    private transient boolean firstStatus;

    public boolean isFirstStatus() {
        return firstStatus;
    }

    public void setFirstStatus(boolean firstStatus) {
        this.firstStatus = firstStatus;
    }

    /** A node from its JSON object, or null for a null object. */
    public static TacitNode fromJson(JSONObject json) {
        if (json == null) {
            return null;
        }
        TacitNode node = new TacitNode();
        node.order = json.optInt("order");
        node.status = json.optInt("status");
        node.amount = json.optInt("amount");
        node.type = json.optInt("type");
        node.nodeTacit = json.optInt("node_tacit");
        return node;
    }
}
