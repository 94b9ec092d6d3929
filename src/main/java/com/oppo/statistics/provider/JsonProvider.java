/*
 * Turns statistics beans into JSON upload strings and JSON fragments. Each list-based pack method
 * returns null for a null or empty list. Otherwise it builds an object whose "head" comes from
 * getHeaderObject and whose "body" comes from the matching get...Body method, then serializes it;
 * the special start upload instead uses getSpecialAppStartHeaderObject. Body builders either make
 * a flat array with one object per bean, or group bean bodies into arrays keyed by bean type.
 * Apart from packNativeInfo, which catches only JSONException, every method catches Exception and
 * logs it, so callers get whatever was built before a failure rather than an exception.
 */
package com.oppo.statistics.provider;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.oppo.common.EnvConstants;
import com.oppo.statistics.data.AppLogBean;
import com.oppo.statistics.data.AppStartBean;
import com.oppo.statistics.data.BaseEventBean;
import com.oppo.statistics.data.DownloadActionBean;
import com.oppo.statistics.data.ExceptionBean;
import com.oppo.statistics.data.NativeInfoBean;
import com.oppo.statistics.data.PageVisitBean;
import com.oppo.statistics.data.SpecialAppStartBean;
import com.oppo.statistics.data.UserActionBean;
import com.oppo.statistics.util.AccountUtil;
import com.oppo.statistics.util.ApkInfoUtil;
import com.oppo.statistics.util.LogUtil;
import com.oppo.statistics.util.NetInfoUtil;
import com.oppo.statistics.util.SystemInfoUtil;
import com.oppo.statistics.util.TimeInfoUtil;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @description Json数据生成类
 */
public class JsonProvider {

    /**
     * Keys packNativeInfo writes into its flat object; that payload has no head/body wrapping.
     */
    public static final String CONFIG_MD5 = "configMd5";
    public static final String APP_PACKAGE = "appPackage";
    public static final String APP_VERSION = "appVersion";

    /**
     * 启动时自打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packAppStart(Context ctx, List<AppStartBean> beans) {
        // A null or empty list yields null rather than an empty JSON string, so callers must treat
        // null as nothing to send.
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;
        JSONObject json = new JSONObject();
        // If the header or body step throws, the exception is logged and the partly filled object
        // is still serialized, for example with "head" present and "body" absent.
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);
            JSONArray beanArray = getAppStartBody(beans);
            json.put("body", beanArray);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * 启动时自打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packSpecialAppStart(Context ctx, SpecialAppStartBean bean) {
        // Takes a single bean rather than a list, and pairs it with its own header builder, which
        // reads the app id from the bean instead of from the context.
        if (bean == null) return null;
        JSONObject json = new JSONObject();
        try {
            Object header = getSpecialAppStartHeaderObject(ctx, bean);
            json.put("head", header);
            Object beanArray = getSpecialAppStartBody(bean);
            json.put("body", beanArray);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * 页面统计打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packPageVisit(Context ctx, LinkedList<PageVisitBean> beans) {
        // Page visits are grouped by type, so "body" here is an object of arrays rather than a
        // flat array.
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;
        JSONObject json = new JSONObject();
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);
            JSONObject bodyArray = getPageVisitBody(beans);
            json.put("body", bodyArray);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * 异常统计打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packException(Context ctx, LinkedList<ExceptionBean> beans) {
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;
        JSONObject json = new JSONObject();
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);
            // The exception body needs the context because each item carries the app id.
            JSONArray bodyArray = getExceptionBody(ctx, beans);
            json.put("body", bodyArray);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * 用户行为打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packUserAction(Context ctx, List<UserActionBean> beans) {
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;
        JSONObject json = new JSONObject();
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);
            JSONArray beanArray = getUserActionBody(beans);
            json.put("body", beanArray);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * applog打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packAppLog(Context ctx, LinkedList<AppLogBean> beans) {
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;

        JSONObject json = new JSONObject();
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);

            // The body is grouped by bean type. If grouping fails, getApplogBody returns null, and
            // org.json drops a key that is put with a null value, so "body" is then missing from
            // the result.
            JSONObject object = getApplogBody(beans);
            json.put("body", object);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * baseEvent打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packBaseEvent(Context ctx, LinkedList<BaseEventBean> beans) {
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;

        JSONObject json = new JSONObject();
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);

            // Same grouping as the app log; a failed grouping likewise leaves "body" out.
            JSONObject object = getBaseEventBody(beans);
            json.put("body", object);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * packDownloadAction打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packDownloadAction(Context ctx, List<DownloadActionBean> beans) {
        boolean empty = beans == null || beans.isEmpty();
        if (empty) return null;
        JSONObject json = new JSONObject();
        try {
            JSONObject header = getHeaderObject(ctx);
            json.put("head", header);
            JSONArray beanArray = getDownloadActionBody(beans);
            json.put("body", beanArray);
            // In debug builds the header and body are rebuilt only for logging. The rebuilt header
            // reads the clock again, so its clientTime can differ from the one actually sent.
            if (EnvConstants.DEBUG) {
                Log.e("XXXXXXX", "head__" + getHeaderObject(ctx).toString());
                Log.e("XXXXXXX", "body__" + getDownloadActionBody(beans).toString());
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * packNativeInfo打包上传参数
     *
     * @param ctx
     * @return
     */
    public static String packNativeInfo(Context ctx, NativeInfoBean bean) {
        // There is no null or empty check here. Only JSONException is caught, so an exception
        // thrown while reading the bean, including from a null bean, reaches the caller.
        JSONObject json = new JSONObject();
        try {
            json.put(CONFIG_MD5, bean.getConfigMd5());
            json.put(APP_PACKAGE, bean.getAppPackage());
            json.put(APP_VERSION, bean.getAppVersion());
        } catch (JSONException e) {
            LogUtil.e("com.android.statistics", e);
        }
        return json.toString();
    }

    /**
     * 获取applog数据
     *
     * @param beans
     * @return
     */
    public static JSONObject getApplogBody(LinkedList<AppLogBean> beans) {
        // Groups bodies by bean type into arrays under that type's key and keeps list order within
        // each type; for example, beans of types A, B, A give {"A":[a1,a2],"B":[b1]}.
        JSONObject object = new JSONObject();
        try {
            for (AppLogBean bean : beans) {
                String key = bean.getType();
                JSONArray temp;
                JSONObject value = bean.getBody();
                // getJSONArray returns the stored array itself, so the append takes effect in
                // place; the put after the if/else only matters when the key is new.
                if (object.has(key)) {  //已存在该类型，直接添加到相应的数组里
                    temp = object.getJSONArray(key);
                    temp.put(value);
                } else {    //如果没有该类型的，新建
                    temp = new JSONArray();
                    temp.put(value);
                }
                object.put(key, temp);
            }
        } catch (Exception e) {
            // Any failure discards the whole partial grouping and returns null, which packAppLog
            // then leaves out as the body.
            object = null;
            LogUtil.e("com.android.statistics", e);
        }
        return object;
    }

    /**
     * 获取baseEvent数据
     *
     * @param beans
     * @return
     */
    public static JSONObject getBaseEventBody(LinkedList<BaseEventBean> beans) {
        // Same grouping as getApplogBody, applied to base events: types A, A, B give
        // {"A":[a1,a2],"B":[b1]}. On failure it returns null as well.
        JSONObject object = new JSONObject();
        try {
            for (BaseEventBean bean : beans) {
                String key = bean.getType();
                JSONArray temp;
                JSONObject value = bean.getBody();
                if (object.has(key)) {  //已存在该类型，直接添加到相应的数组里
                    temp = object.getJSONArray(key);
                    temp.put(value);
                } else {    //如果没有该类型的，新建
                    temp = new JSONArray();
                    temp.put(value);
                }
                object.put(key, temp);
            }
        } catch (Exception e) {
            object = null;
            LogUtil.e("com.android.statistics", e);
        }
        return object;
    }

    /**
     * 获取启动统计数据
     *
     * @param beans
     * @return
     */
    public static JSONArray getAppStartBody(List<AppStartBean> beans) {
        // Builds one object per bean with the sso id and its time under "loginTime". A failure
        // stops the loop but keeps the entries already added.
        JSONArray bodyArray = new JSONArray();
        try {
            for (AppStartBean bean : beans) {
                JSONObject value = new JSONObject();
                value.put("ssoId", bean.getSsoid());
                value.put("loginTime", bean.getTime());
                bodyArray.put(value);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return bodyArray;
    }

    /**
     * 获取特殊启动统计数据
     *
     * @param bean
     * @return
     */
    public static Object getSpecialAppStartBody(SpecialAppStartBean bean) {
        // Wraps the single bean in a one-element array, so the body has the same shape as the
        // regular start upload.
        JSONArray bodyArray = new JSONArray();
        try {
            JSONObject value = new JSONObject();
            value.put("ssoId", bean.getSsoid());
            value.put("loginTime", bean.getTime());
            bodyArray.put(value);
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return bodyArray;
    }

    /**
     * 获取页面统计数据
     *
     * @param beans
     * @return
     */
    public static JSONObject getPageVisitBody(LinkedList<PageVisitBean> beans) {
        // Same grouping by type as getApplogBody, but on failure it returns the partial object
        // instead of null, so the page-visit upload still carries whatever was grouped.
        JSONObject bodyArray = new JSONObject();
        try {
            for (PageVisitBean bean : beans) {
                String key = bean.getType();
                JSONArray temp;
                JSONObject value = bean.getBody();
                if (bodyArray.has(key)) {  //已存在该类型，直接添加到相应的数组里
                    temp = bodyArray.getJSONArray(key);
                    temp.put(value);
                } else {    //如果没有该类型的，新建
                    temp = new JSONArray();
                    temp.put(value);
                }
                bodyArray.put(key, temp);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return bodyArray;
    }

    /**
     * 获取异常统计数据
     *
     * @param ctx
     * @param beans
     * @return
     */
    public static JSONArray getExceptionBody(final Context ctx, LinkedList<ExceptionBean> beans) {
        JSONArray bodyArray = new JSONArray();
        try {
            for (ExceptionBean bean : beans) {
                String exception = bean.getException();
                int count = bean.getCount();
                long time = bean.getEventTime();
                String appVersion = bean.getAppVersion();
                // The event time is sent as text formatted by TimeInfoUtil rather than as the raw
                // long.
                String formatTime = TimeInfoUtil.getFormatTime(time);
                JSONObject item = new JSONObject();
                item.put("exception", exception);
                item.put("count", count);
                item.put("time", formatTime);
                // The app id comes from the context and is looked up once per item.
                item.put("appId", ApkInfoUtil.getAppCode(ctx));
                item.put("app_version", appVersion);
                bodyArray.put(item);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return bodyArray;
    }

    /**
     * 获取用户行为数据
     *
     * @param beans
     * @return
     */
    public static JSONArray getUserActionBody(List<UserActionBean> beans) {
        // Each bean's action date is sent under "actionTime"; array order follows list order.
        JSONArray bodyArray = new JSONArray();
        try {
            for (UserActionBean bean : beans) {
                JSONObject item = new JSONObject();
                item.put("actionCode", bean.getActionCode());
                item.put("actionAmount", bean.getActionAmount());
                item.put("actionTime", bean.getActionDate());
                bodyArray.put(item);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return bodyArray;
    }


    /**
     * 获取downloadAction数据
     *
     * @param beans
     * @return
     */
    public static JSONArray getDownloadActionBody(List<DownloadActionBean> beans) {
        // Builds one flat object per download event, copying each bean field under its own key. A
        // getter that returns null leaves that key out, because org.json removes a key put with
        // null.
        JSONArray bodyArray = new JSONArray();
        try {
            for (DownloadActionBean bean : beans) {
                JSONObject object = new JSONObject();
                object.put("network", bean.getNetwork());
                object.put("appVersion", bean.getAppVersion());
                object.put("eventId", bean.getEventId());
                object.put("eventTime", bean.getEventTime());
                object.put("downSeqId", bean.getDownSeqId());
                object.put("preDownStatus", bean.getPreDownStatus());
                object.put("downStatus", bean.getDownStatus());
                object.put("downType", bean.getDownType());
                object.put("vipOpen", bean.getVipOpen());
                object.put("sourceName", bean.getSourceName());
                object.put("sourceVersion", bean.getSourceVersion());
                object.put("fileUrl", bean.getFileUrl());
                object.put("fileSize", bean.getFileSize());
                object.put("fileName", bean.getFileName());
                object.put("fileType", bean.getFileType());
                object.put("downTime", bean.getDownTime());
                object.put("downSize", bean.getDownSize());
                object.put("duration", bean.getDuration());
                object.put("reason", bean.getReason());
                object.put("isStart", bean.getIsStart());
                bodyArray.put(object);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return bodyArray;
    }

    /**
     * 获取公共头部数据
     *
     * @param ctx
     * @return
     */
    public static JSONObject getHeaderObject(Context ctx) {
        // Common head for every list-based upload: device, app, account, time and network fields,
        // all read fresh on each call.
        JSONObject headerObject = new JSONObject();

        try {
            headerObject.put("model", SystemInfoUtil.getModel());
            headerObject.put("imei", SystemInfoUtil.getImei(ctx));
            headerObject.put("carrier", SystemInfoUtil.getCarrierName(ctx));
            headerObject.put("appId", ApkInfoUtil.getAppCode(ctx));
            headerObject.put("appVersion", ApkInfoUtil.getVersionName(ctx));
            headerObject.put("channel", ApkInfoUtil.getChannel(ctx));
            // A fixed literal sent as the SDK version in every header.
            // getSpecialAppStartHeaderObject sends the same literal, so change both together.
            headerObject.put("sdkVersion", 502);
            headerObject.put("ssoid", AccountUtil.getSsoId(ctx));
            // The client time is sent as a string, not as a number.
            headerObject.put("clientTime", String.valueOf(TimeInfoUtil.getCurrentTime()));
            headerObject.put("romVersion", SystemInfoUtil.getRomVersion());
            headerObject.put("osVersion", SystemInfoUtil.getOsVersion());
            headerObject.put("androidVersion", SystemInfoUtil.getAndroidVersion());
            String networkType = NetInfoUtil.getNetworkType(ctx);
            headerObject.put("access", networkType);
            headerObject.put("region", SystemInfoUtil.getRegion());
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return headerObject;
    }

    /**
     * 启动时的请求参数
     *
     * @param ctx
     * @return
     */
    public static Object getSpecialAppStartHeaderObject(Context ctx, SpecialAppStartBean bean) {
        // A narrower head for the special start upload. The app id comes from the bean, romVersion
        // is always an empty string, and androidVersion and region are not sent.
        JSONObject headerObject = new JSONObject();

        try {
            headerObject.put("model", SystemInfoUtil.getModel());
            headerObject.put("imei", SystemInfoUtil.getImei(ctx));
            headerObject.put("osVersion", SystemInfoUtil.getOsVersion());
            headerObject.put("carrier", SystemInfoUtil.getCarrierName(ctx));
            headerObject.put("appId", bean.getAppId());
            headerObject.put("appVersion", ApkInfoUtil.getVersionName(ctx));
            headerObject.put("channel", ApkInfoUtil.getChannel(ctx));
            headerObject.put("sdkVersion", 502);
            headerObject.put("ssoid", AccountUtil.getSsoId(ctx));
            headerObject.put("clientTime", String.valueOf(TimeInfoUtil.getCurrentTime()));
            headerObject.put("romVersion", "");
            headerObject.put("access", NetInfoUtil.getNetworkType(ctx));
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return headerObject;
    }


    /**
     * 获取公共BaseEvent数据
     *
     * @param ctx
     * @param eventTag  事件标签
     * @param eventID   事件id
     * @param eventTime 事件时间
     * @param duration  事件时长
     * @param map       事件其他属性值
     * @return
     */
    public static JSONObject getBaseEventObject(Context ctx, String eventTag, String eventID, Map<String, String> map, String eventTime, long duration) {
        // Mind the parameter order: eventTag comes before eventID here but after it in the
        // count-based overload. Duration is always written, even when it is zero.
        JSONObject item = new JSONObject();
        try {
            item.put("eventID", eventID);
            item.put("eventTag", eventTag);
            item.put("eventTime", eventTime);
            item.put("appId", ApkInfoUtil.getAppCode(ctx));
            item.put("appVersion", ApkInfoUtil.getVersionName(ctx));
            item.put("duration", duration);
            // Map entries are added after the fixed fields, so a map key such as "eventID"
            // overwrites the fixed value. A null map throws inside the try, and the item is
            // returned without extra attributes.
            for (String key : map.keySet()) {
                item.put(key, map.get(key));
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return item;
    }

    /**
     * 获取kv公共数据
     *
     * @param ctx
     * @param eventID   事件id
     * @param map       事件其他属性值
     * @param eventTime 事件时间
     * @param duration  事件时长，为0时不写入
     * @return
     */
    public static JSONObject getKVEventObject(Context ctx, String eventID, Map<String, String> map, String eventTime, long duration) {
        // Like the map-based getBaseEventObject but with no eventTag, and with duration written
        // only when it is non-zero.
        JSONObject item = new JSONObject();
        try {
            item.put("eventID", eventID);
            item.put("eventTime", eventTime);
            item.put("appId", ApkInfoUtil.getAppCode(ctx));
            item.put("appVersion", ApkInfoUtil.getVersionName(ctx));
            if (duration != 0) {
                item.put("duration", duration);
            }
            // The same overwrite rule applies: caller attributes replace fixed fields that have
            // the same key.
            for (String key : map.keySet()) {
                item.put(key, map.get(key));
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return item;
    }

    /**
     * 获取公共Event数据
     *
     * @param ctx
     * @param eventID    事件id
     * @param eventValue 事件value
     * @param eventCount 事件次数
     * @param eventTime  事件时间
     * @param duration   事件时长
     * @return
     */
    public static JSONObject getEventObject(Context ctx, String eventID, String eventValue, int eventCount, String eventTime, long duration) {
        // eventValue is stored under "eventTag" only when it is neither null nor empty, since
        // TextUtils.isEmpty covers both cases.
        JSONObject item = new JSONObject();
        try {
            item.put("eventID", eventID);
            item.put("eventCount", eventCount);
            item.put("eventTime", eventTime);
            item.put("appId", ApkInfoUtil.getAppCode(ctx));
            item.put("appVersion", ApkInfoUtil.getVersionName(ctx));
            if (!TextUtils.isEmpty(eventValue)) {
                item.put("eventTag", eventValue);
            }
            if (duration != 0) {
                item.put("duration", duration);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return item;
    }

    /**
     * 获取公共BaseEvent数据
     *
     * @param ctx
     * @param eventID    事件id
     * @param eventTag   事件标签
     * @param eventCount 事件次数
     * @param eventTime  事件时间
     * @param duration   事件时长
     * @return
     */
    public static JSONObject getBaseEventObject(Context ctx, String eventID, String eventTag, int eventCount, String eventTime, long duration) {
        // Builds the same fields as getEventObject, with the tag passed directly. For example,
        // duration 0 and tag "" give only eventID, eventCount, eventTime, appId and appVersion.
        JSONObject item = new JSONObject();
        try {
            item.put("eventID", eventID);
            item.put("eventCount", eventCount);
            item.put("eventTime", eventTime);
            item.put("appId", ApkInfoUtil.getAppCode(ctx));
            item.put("appVersion", ApkInfoUtil.getVersionName(ctx));
            if (!TextUtils.isEmpty(eventTag)) {
                item.put("eventTag", eventTag);
            }
            if (duration != 0) {
                item.put("duration", duration);
            }
        } catch (Exception e) {
            LogUtil.e("com.android.statistics", e);
        }
        return item;
    }


}
