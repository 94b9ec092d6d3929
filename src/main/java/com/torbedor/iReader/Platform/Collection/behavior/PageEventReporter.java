/*
 * Builds analytics records for reading, reading-preference, price-reduction and bookshelf screens
 * and sends them out at once. It follows the same two shapes as the app-wide reporter: plain maps
 * go to BEvent, and EventMapData objects go to Util. Each call builds a fresh record, so no state
 * is shared between calls.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Map;

/**
 * @Description :分页事件上报
 */

public class PageEventReporter {

    /**
     * Puts the five arguments, nulls included, into a new map and hands it to BEvent.showEvent.
     */
    public static void reportShow(String page_type, String page_name,
                                  String page_key, String cli_res_type, String cli_res_id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", page_type);
        map.put("page_name", page_name);
        map.put("page_key", page_key);
        map.put("cli_res_type", cli_res_type);
        map.put("cli_res_id", cli_res_id);
        BEvent.showEvent(map, true, null);
    }

    /**
     * Has the same keys as reportShow but goes through BEvent.clickEvent.
     */
    public static void reportClick(String page_type, String page_name,
                                   String page_key, String cli_res_type, String cli_res_id) {
        Map<String, String> map = new ArrayMap<>();
        map.put("page_type", page_type);
        map.put("page_name", page_name);
        map.put("page_key", page_key);
        map.put("cli_res_type", cli_res_type);
        map.put("cli_res_id", cli_res_id);
        BEvent.clickEvent(map, true, null);
    }

    /**
     * 阅读页-休息提醒-曝光
     */
    public static void reportRestReminderExpose(String page_name, String page_key) {

        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reading";
        // A null or empty page name becomes "", but page_key is passed through unchanged.
        eventMapData.page_name = TextUtils.isEmpty(page_name) ? "" : page_name;
        eventMapData.page_key = page_key;
        eventMapData.cli_res_type = "expose";

        // Sends a single block naming the reminder, with id, type and position empty.
        ExposeBlock block = new ExposeBlock();
        block.id = "";
        block.name = "休息提醒";
        block.type = "";
        block.pos = "";

        eventMapData.blocks = new ArrayList<>();
        eventMapData.blocks.add(block);
        Util.showEvent(eventMapData);
    }

    /**
     * 阅读偏好页-点击
     */
    public static void reportReadPreferClick(String cli_res_type, String entry) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "read_prefer";
        eventMapData.page_name = "阅读偏好页面";
        eventMapData.cli_res_type = cli_res_type;
        // ext is always set here, even when entry is null, so the "entry" key is present in every
        // record.
        SimpleArrayMap ext = new ArrayMap<>();
        ext.put("entry", entry);
        eventMapData.ext = ext;
        Util.clickEvent(eventMapData);
    }

    //降价提醒-点击
    public static void reportReducePriceClick(String cli_res_type, String cli_res_id, String cli_res_name) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reduce_price";
        eventMapData.page_name = "降价提醒";
        eventMapData.cli_res_type = cli_res_type;
        eventMapData.cli_res_id = cli_res_id;
        eventMapData.cli_res_name = cli_res_name;
        Util.clickEvent(eventMapData);
    }

    //阅读页-知道了点击
    public static void reportKnowClick(String page_name, String page_key, String type) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reading";
        eventMapData.page_name = page_name;
        eventMapData.page_key = page_key;
        eventMapData.cli_res_type = "know";
        SimpleArrayMap ext = new ArrayMap<>();
        ext.put("type", type);
        eventMapData.ext = ext;
        Util.clickEvent(eventMapData);
    }

    //书架页-点击，type不为空时放入ext
    public static void reportBookshelfClick(String cli_res_type, String cli_res_id, String cli_res_name,
                                            String block_type, String block_name, String type) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "bookshelf";
        eventMapData.page_name = "书架页";
        eventMapData.cli_res_type = cli_res_type;
        eventMapData.cli_res_id = cli_res_id;
        eventMapData.cli_res_name = cli_res_name;
        eventMapData.block_type = block_type;
        eventMapData.block_name = block_name;
        // ext is attached only for a non-empty type. A null or "" type leaves ext at its default
        // rather than an empty map.
        if (!TextUtils.isEmpty(type)) {
            SimpleArrayMap ext = new ArrayMap<>();
            ext.put("type", type);
            eventMapData.ext = ext;
        }
        Util.clickEvent(eventMapData);
    }

    /**
     * 阅读页关闭
     */
    public static void reportReadingClose(String page_name, int readPosition) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reading";
        eventMapData.page_name = page_name;
        // The read position is sent as page_key text, so 42 becomes "42". ext is set to an empty
        // map rather than left at its default.
        eventMapData.page_key = String.valueOf(readPosition);
        eventMapData.cli_res_type = "close";
        eventMapData.ext = new ArrayMap<>();
        Util.clickEvent(eventMapData);
    }
}
