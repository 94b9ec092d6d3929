/*
 * Holds one article-open timing sample and its metadata. Once the timestamps are filled,
 * `calculate` derives the phase durations, picks a preload mode and takes the user id. `toString`
 * stamps the report time and returns the record as JSON.
 */
package com.wellatro.news.api.performancereport;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.wellatro.news.data.HipuAccount;

import java.io.Serializable;

import unnamed.UserDataStore;

public class PerformanceRecord implements Serializable {
    public static final long serialVersionUID = 0L;

    /**
     * document id
     */
    @Expose
    @SerializedName("docId")
    public String docId;

    /**
     * document title
     */
    @Expose
    @SerializedName("docTitle")
    public String docTitle;

    /**
     * 点击id(或者是push源)
     */
    @Expose
    @SerializedName("source")
    public String source;
    /**
     * 点击源的版型。
     */
    @Expose
    @SerializedName("ctype")
    public String ctype;

    /**
     * 文章类型
     */
    @Expose
    @SerializedName("mediaType")
    public int mediaType;

    /**
     * user Id
     */
    @Expose
    @SerializedName("userId")
    public long userId;

    /**
     * 点击时机
     */
    @Expose
    @SerializedName("clickTs")
    public long clickTs;

    /**
     * 发送api时机
     */
    @Expose
    @SerializedName("apiSendTs")
    public long apiSendTs;

    /**
     * 接受api的时机
     */
    @Expose
    @SerializedName("apiReceiveTs")
    public long apiReceiveTs;

    /**
     * 展示时机
     */
    @Expose
    @SerializedName("viewTs")
    public long viewTs;

    /**
     * 数据上传时机
     */
    @Expose
    @SerializedName("reportTime")
    public long reportTime;


    /**
     * Durations in milliseconds, filled by `calculate` as differences of the stored timestamps.
     */
    @Expose
    @SerializedName("click2Send")
    public long click2Send;

    @Expose
    @SerializedName("send2Receive")
    public long send2Receive;

    @Expose
    @SerializedName("receive2View")
    public long receive2View;

    @Expose
    @SerializedName("click2View")
    public long click2View;


    /**
     * One of the Mode constants, set by `calculate`.
     */
    @Expose
    @SerializedName("mode")
    public int mode;


    @Expose
    @SerializedName("usingPrefetch")
    public Boolean usingPrefetch;



    /**
     * Example: click 1000, send 1200, receive 1500 and view 1800 give click2Send 200, send2Receive
     * 300, receive2View 300 and click2View 800, with mode Mode1. The checks run in order and the
     * first match wins. Equal timestamps, such as click equal to send, match no strict comparison
     * and leave Mode0.
     */
    public void calculate() {

        click2View = viewTs - clickTs;
        send2Receive = apiReceiveTs - apiSendTs;
        click2Send = apiSendTs - clickTs;
        receive2View = viewTs - apiReceiveTs;


        mode =  Mode0;
        // Both API stamps at zero means no request window was recorded; Mode4 needs view after
        // click.
        if (apiSendTs == apiReceiveTs
                && apiSendTs == 0
                && click2View > 0) {
            mode = Mode4;

        } else if (clickTs < apiSendTs) {
            mode = Mode1;

        } else if (apiSendTs < clickTs
                && clickTs < apiReceiveTs) {
            mode = Mode2;

        } else if (apiReceiveTs < clickTs
                && apiReceiveTs != 0) {
            mode = Mode3;

        }


        // Falls back to user id 0 when no account is available.
        HipuAccount account = UserDataStore.getInstance().getAccount();
        if(account != null){
            userId = account.userId;
        }else {
            userId = 0;
        }
    }

    /**
     * Distinct powers of two, so each mode has its own bit.
     */
    public static int Mode0 = 1;
    public static int Mode1 = 2;
    public static int Mode2 = 4;
    public static int Mode3 = 8;
    public static int Mode4 = 16;


    /**
     * Sets `reportTime` to the current time on each call before serializing, so calling it twice
     * changes the record.
     */
    @Override
    public String toString() {

        reportTime = System.currentTimeMillis();
        String jsonStr =null;
        Gson gson = new Gson();
        jsonStr = gson.toJson(this);
        return jsonStr;
    }
}
