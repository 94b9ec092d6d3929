/*
 * Builds analytics records for fixed app pages (reading settings, the mine page, account binding,
 * the reading window) and sends each one to a reporting call. The records take two shapes.
 * Map-based reports put string pairs into a fresh ArrayMap and pass it to BEvent or EventReporter.
 * Object-based reports fill an EventMapData and pass it to Util, PluginRely or the reportEvent
 * conversion path. No state is shared: every method builds a new record and fires it at once, so
 * methods can be called in any order.
 */
package com.torbedor.iReader.Platform.Collection.behavior;

import android.support.v4.util.ArrayMap;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.torbedor.iReader.Platform.Collection.behavior.repair.EventConfig;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.tools.Util;

import java.util.ArrayList;
import java.util.Map;

import unnamed.EventReporter;

/**
 * @Description : 全局事件上报
 */
public class AppEventReporter {

    /**
     * Puts all five arguments into a new map under keys matching the parameter names, then passes
     * it to BEvent.showEvent with true and null. Null arguments are stored as they are, with no
     * filtering.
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
     * Has the same key set as reportShow but goes through BEvent.clickEvent, so show and click
     * records for one page carry matching fields.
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

    // 阅读设置页
    public static void reportSettingShow() {
        // Fields not set here keep whatever defaults EventMapData gives them, so page_key and
        // cli_res_id are not forced to empty strings.
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "setting_reading";
        eventMapData.page_name = "阅读设置页";
        eventMapData.cli_res_type = "show";
       Util.showEvent(eventMapData);
    }

    /**
     * Uses a raw map sent to EventReporter rather than an EventMapData. Keys like page_key are
     * absent from the map, not empty.
     */
    public static void reportMineShow() {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "mine");
        map.put("page_name", "我的首页");
        map.put("cli_res_type", "show");
        EventReporter.reportShow(map, true, null);
    }

    /**
     * The operate type is fixed, so callers tell entries apart only through cli_res_id and
     * cli_res_name.
     */
    public static void reportMineOperate(String cli_res_id, String cli_res_name) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("page_type", "mine");
        map.put("page_name", "我的首页");
        map.put("cli_res_type", "operate");
        map.put("cli_res_id", cli_res_id);
        map.put("cli_res_name", cli_res_name);
        EventReporter.reportClick(map, true, null);
    }

    /**
     * Every unused field is set to an empty string rather than left at its default, and the record
     * goes through PluginRely.clickEvent instead of Util.
     */
    public static void reportAuthorRankClick() {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "mine";
        eventMapData.page_key = "";
        eventMapData.page_name = "我的首页";
        eventMapData.cli_res_type = "author_rank";
        eventMapData.cli_res_id = "";
        eventMapData.cli_res_name = "作者榜";
        eventMapData.cli_res_pos = "";
        eventMapData.block_type = "";
        eventMapData.block_id = "";
        eventMapData.block_name = "";
        eventMapData.block_pos = "";
        eventMapData.ext = "";
       PluginRely.clickEvent(eventMapData);
    }

    /**
     * Sends one window block plus an ext map holding the section under key "page". For example,
     * section "font" gives ext {page=font}.
     */
    public static void reportWindowExpose(String page_name, String page_key, String section) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "reading";
        eventMapData.page_name = page_name;
        eventMapData.page_key = page_key;
        eventMapData.cli_res_type = "expose";
        ExposeBlock block = new ExposeBlock();
        block.id = "";
        block.name = "设置弹窗";
        block.type = "window";
        block.pos = "";
        eventMapData.blocks = new ArrayList<>();
        eventMapData.blocks.add(block);
        // ext takes any object, as reportClickWithBlockExt's Object parameter shows; here it is a
        // single-entry map.
        SimpleArrayMap ext = new ArrayMap<>();
        ext.put("page", section);
        eventMapData.ext = ext;
        Util.showEvent(eventMapData);
    }

    //绑定成功
    public static void reportBindSuccessClick() {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "bind_account";
        eventMapData.page_name = "账号绑定页";
        eventMapData.cli_res_type = "bind_suc";
        eventMapData.cli_res_name = "绑定成功";
        Util.clickEvent(eventMapData);
    }

    public static void reportClickWithBlock(String page_type, String page_name, String page_key,
                                            String cli_res_type, String cli_res_name, String block_type,
                                            String block_name, ExposeBlock block) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = page_type;
        eventMapData.page_name = page_name;
        eventMapData.page_key = page_key;
        eventMapData.cli_res_type = cli_res_type;
        eventMapData.cli_res_name = cli_res_name;
        eventMapData.block_type = block_type;
        eventMapData.block_name = block_name;
        // A null block leaves blocks at its default instead of creating an empty list.
        if (block != null) {
            eventMapData.blocks = new ArrayList<>();
            eventMapData.blocks.add(block);
        }
       Util.clickEvent(eventMapData);
    }

    /**
     * 点击事件带入块名、ext参数
     * @param page_type
     * @param page_name
     * @param page_key
     * @param cli_res_type
     * @param cli_res_name
     * @param block_type
     * @param block_name
     * @param block
     * @param ext
     */
    public static void reportClickWithBlockExt(String page_type, String page_name, String page_key,
                                               String cli_res_type, String cli_res_name, String block_type,
                                               String block_name, ExposeBlock block, Object ext) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = page_type;
        eventMapData.page_name = page_name;
        eventMapData.page_key = page_key;
        eventMapData.cli_res_type = cli_res_type;
        eventMapData.cli_res_name = cli_res_name;
        eventMapData.block_type = block_type;
        eventMapData.block_name = block_name;
        if (block != null) {
            eventMapData.blocks = new ArrayList<>();
            eventMapData.blocks.add(block);
        }
        // A null ext keeps the default value, so passing null cannot clear ext.
        if (ext != null) {
            eventMapData.ext = ext;
        }
       Util.clickEvent(eventMapData);
    }

    /**
     * 绑定账号
     */
    public static void reportBindAccountShow() {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "bind_account";
        eventMapData.page_name = "账号绑定页";
        eventMapData.cli_res_type = "show";
       Util.showEvent(eventMapData);
    }

    public static void reportSettingClick(String cli_res_type, String cli_res_name,
                                          String block_type, String block_name) {
        EventMapData eventMapData = new EventMapData();
        eventMapData.page_type = "setting_reading";
        eventMapData.page_name = "阅读设置页";
        eventMapData.cli_res_type = cli_res_type;
        eventMapData.cli_res_name = cli_res_name;
        // A block is attached when either the type or the name is non-empty, and the empty side
        // becomes "". For example, type null with name "font" gives one block of type "" and name
        // "font". When both are empty, blocks is left unset.
        if (!TextUtils.isEmpty(block_type) || !TextUtils.isEmpty(block_name)) {
            ExposeBlock exposeBlock = new ExposeBlock();
            exposeBlock.type = TextUtils.isEmpty(block_type) ? "" : block_type;
            exposeBlock.name = TextUtils.isEmpty(block_name) ? "" : block_name;
            eventMapData.blocks = new ArrayList<>();
            eventMapData.blocks.add(exposeBlock);
        }
        Util.clickEvent(eventMapData);
    }
    
    /**
     * 上报对象
     * @param paramData
     */
    public static void reportEvent(EventMapData paramData) {
        // A null argument is silently ignored.
        if (paramData != null) {
            // 将EventMapData转为JSONObject
            JSONObject jsonObject = (JSONObject) JSON.toJSON(paramData);
            // The object is converted to a JSON object, copied into an org.json.JSONObject and
            // carried inside an EventConfig. The first argument to showEvent is null, so the
            // config alone supplies the data.
            PluginRely.showEvent(null, true, new EventConfig.Builder().setParamData(new org.json.JSONObject(jsonObject)).build());
        }
    }

}
