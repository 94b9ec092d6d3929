/*
 * Static helpers over the message-channel cache of pop messages under key "10". They pick the
 * message with the smallest id, remove messages by id, delete a cache file, and check a stored
 * date to see whether the popup already showed today. They also build device query parameters and
 * report pop events. findEarliestItem works on the array from getMessageArray, while
 * removeItemById reads the raw message, whose "data" field holds the array, and writes the
 * filtered array back through saveMessageArray.
 */
package com.torbedor.iReader.ui.view.bookCityWindow;

import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.torbedor.iReader.DB.SPHelperTemp;
import com.torbedor.iReader.Platform.Collection.behavior.BEvent;
import com.torbedor.iReader.Platform.msg.channel.MessageChannel;
import com.torbedor.iReader.account.Account;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.app.Device;
import com.torbedor.iReader.app.DeviceInfor;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.Util;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 弹窗业务操作辅助类,封装对消息分发器操作
 */
public class WindowDataHelper {

    public static final String SHOWED_TIME_KEY = "window_showed_time";

    public static final int TYPE_FIRST = 1;

    public static final int TYPE_SECOND = 2;

    public static final int TYPE_THIRD = 3;

    /**
     * 删除消息分发器缓存文件
     */
    public static boolean deleteCachedFile(String fileName) {
        // A missing file counts as success and returns true; otherwise the result of File.delete
        // is returned.
        String path = MessageChannel.getInstance().getCacheFilePath(fileName);
        File file = new File(path);
        if (file.exists()) {
            return file.delete();
        } else {
            return true;
        }
    }

    /**
     * 比较上次展示日期与当前日期
     *
     * @return 今天是否尚未展示
     */
    public static boolean isNotShownToday() {
        // 从sp取上次展示日期
        String showedTime = SPHelperTemp.getInstance().getString(SHOWED_TIME_KEY, "");
        if (TextUtils.isEmpty(showedTime)) {
            return true;
        }
        // 与当天日期比较
        int today = Util.getCurrDate();
        // The stored value is written by buildAndShowWindow as "" + Util.getCurrDate(). A
        // non-numeric stored string makes Integer.valueOf throw NumberFormatException, and nothing
        // here catches it.
        if (today == Integer.valueOf(showedTime)) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 构造公共参数
     *
     * @return string
     */
    public static String buildDeviceParams() {
        // Each part starts with "&", so the result is meant to be appended to a URL that already
        // has a query, as "&p3=..&p4=..&p5=..&p21=..&usr=..".
        String p3 = "&p3=" + Device.APP_UPDATE_VERSION;
        String p4 = "&p4=" + Device.P4_PARAM;
        String p5 = "&p5=" + DeviceInfor.getLCDType();
        String p21 = "&p21=" + DeviceInfor.getNetType(APP.getAppContext());
        String userName = "&usr=" + Account.getInstance().getUserName();

        return p3 + p4 + p5 + p21 + userName;
    }

    /**
     * 从可执行命令中解析id值， 取其中最小id对应的命令
     *
     * @return jsonObj
     */
    public static JSONObject findEarliestItem(String str) {
        // The literal "null", in any letter case, is treated like an empty string.
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
            return null;
        }
        JSONObject result = null;
        try {
            JSONArray commandJson = new JSONArray(str);
            if (commandJson.length() == 0) {
                return null;
            }

            ArrayList<Integer> idArr = new ArrayList<>();
            // -1 means no minimum yet, so a real id of -1 is replaced by the next id. A missing id
            // reads as 0. Example: ids [7, 3, 3] give minId 3, and indexOf returns index 1, the
            // first of the equal ids.
            int minId = -1;
            JSONObject tempObj;
            for (int i = 0; i < commandJson.length(); i++) {
                // An element that is not an object throws a ClassCastException, which the catch
                // below logs, leaving the result null.
                tempObj = (JSONObject) commandJson.get(i);
                int id = tempObj.optInt("id");
                idArr.add(id);

                if (minId == -1) {
                    minId = id;
                } else if (id < minId) {
                    minId = id;
                }
            }
            int index = idArr.indexOf(minId);
            result = (JSONObject) commandJson.get(index);
        } catch (Exception ex) {
            LOG.E("log", ex.getMessage());
        }

        return result;
    }


    /**
     * 从按照对应弹窗类型缓存的消息数组中删除某一条数据
     */
    public static void removeItemById(int targetId) {
        // Keeps every entry whose id differs from targetId, so all duplicates of the id are
        // removed. Example: ids [3, 5, 3] with target 3 save [5]. When no entry matches, the same
        // entries are saved back.
        String commandArr = MessageChannel.getInstance().getRawMessage("10");

        if (TextUtils.isEmpty(commandArr) || "null".equalsIgnoreCase(commandArr)) {
            return;
        }
        try {
            JSONArray newTargetArr = new JSONArray();

            JSONObject jsonObject = new JSONObject(commandArr);
            // optString returns "" for a missing data field. new JSONArray("") then throws
            // JSONException, which is logged, and nothing is saved.
            String data = jsonObject.optString("data");
            JSONArray jsonArray = new JSONArray(data);
            JSONObject tempObj;
            for (int i = 0; i < jsonArray.length(); i++) {
                tempObj = (JSONObject) jsonArray.get(i);
                int id = tempObj.optInt("id");
                if (targetId != id) {
                    newTargetArr.put(tempObj);
                }
            }
            MessageChannel.getInstance().saveMessageArray("10", newTargetArr.toString());
        } catch (JSONException ex) {
            LOG.E("log", ex.getMessage());
        }
    }

    /**
     * The network type and popId are sent as strings under the event id.
     */
    public static void reportPopEvent(String eventId, int popId) {
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("network", "" + Device.getNetworkType());
        map.put("popID", "" + popId);
        BEvent.event(eventId, map);
    }
}
