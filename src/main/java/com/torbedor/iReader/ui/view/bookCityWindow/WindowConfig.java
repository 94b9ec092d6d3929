/*
 * Holds the common book-city popup settings parsed from a JSON string. Each missing key falls back
 * to a default: size 3, empty strings, mask, is_close and mask_transparent false, and mask_close
 * true.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 书城弹窗公共参数配置
 */
public class WindowConfig {

    /**
     * 窗口尺寸
     */
    public int size;
    /**
     * 页面链接地址
     */
    public String url;
    /**
     * 网页格式
     */
    public String html;
    /**
     * 标题
     */
    public String title;

    /**
     * 自定义样式
     */
    public String style;
    /**
     * 是否需要遮罩
     */
    public boolean mask;
    /**
     * 遮罩是否透明
     */
    public boolean maskTransparent;
    /**
     * 是否显示关闭入口
     */
    public boolean isClose;
   /**
    * 点击遮罩是否关闭
    */
    public boolean maskClose = true;

    /**
     * On malformed JSON the exception is logged and every field keeps its earlier value, so a new
     * instance keeps Java defaults except that maskClose is true.
     */
    public void parseFromJson(String jsonStr) {
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            // The JSON key names differ from some field names: is_close fills isClose, mask_close
            // fills maskClose and mask_transparent fills maskTransparent.
            size = jsonObj.optInt("size", 3);
            url = jsonObj.optString("url", "");
            html = jsonObj.optString("html", "");
            title = jsonObj.optString("title", "");
            style = jsonObj.optString("style", "");

            mask = jsonObj.optBoolean("mask", false);
            isClose = jsonObj.optBoolean("is_close", false);
            maskClose = jsonObj.optBoolean("mask_close", true);
            maskTransparent = jsonObj.optBoolean("mask_transparent", false);
        } catch (JSONException e) {
            LOG.E("log", e.getMessage());
        }
    }
}
