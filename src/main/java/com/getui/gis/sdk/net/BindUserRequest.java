/*
 * Builds the JSON body of a "bind_user" call. The nested Builder collects app, device and SDK
 * fields, and build() checks the required ones and copies them into a JSONObject under their own
 * key names. toJson() then wraps that object together with the action name. Both toJson and
 * toString read the data field, so a request should come from build() or have data set before
 * either is called. Builder fields are public, so a value with no setter, such as sdkVersion, can
 * be assigned directly before build().
 */
package com.getui.gis.sdk.net;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BindUserRequest {

    /**
     * Payload built by Builder.build(); null until setData or a direct assignment gives it a
     * value.
     */
    public JSONObject data;

    /**
     * Stores data on the given request and hands back the same object, which lets the call sit
     * inside another expression.
     */
    public static JSONObject setData(BindUserRequest request, JSONObject data) {
        request.data = data;
        return data;
    }

    /**
     * Read by toJson for the "action" key; a subclass that overrides it changes only that key, not
     * the payload.
     */
    public String getAction(){
        return "bind_user";
    }

    /**
     * Produces an object of the form {"action":"bind_user","data":{...}}; the data object is
     * placed by reference, so later changes to it show up in the result.
     */
    public JSONObject toJson() throws JSONException {
        JSONObject request = new JSONObject();
        request.put("action", getAction());
        request.put("data", data);

        return request;
    }

    @Override
    public String toString(){
        return data.toString();
    }

    /**
     * Mutable holder for one request; most setters return this for chaining, but setAdvertisingId,
     * setDeviceId, setMac, setPhoneBrand and setCid return nothing and must be called as separate
     * statements.
     */
    public static class Builder {
        public String appId;
        public String gicid;
        public String giUid;
        public String deviceId;
        public String androidId;
        public String oaid;
        public String imei;
        public String phoneModel;
        public String pkg;
        public String imsi;
        public String systemVersion;
        /**
         * Primitive, so it is 0 when never set and is still written to the payload.
         */
        public int versionCode;
        public String sdkVersion;
        /**
         * Defaults to 0 and, like versionCode, is always written, even when setPlatform is never
         * called.
         */
        public int platform = 0;
        public String mac;
        public String channel;
        public String versionName;
        public String phoneBrand;
        public String cid;
        public String sign;
        public String advertisingId;
        public String giVersion;
        public String gtcVersion;

        public void setAdvertisingId(String advertisingId) {
            this.advertisingId = advertisingId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public void setPhoneBrand(String phoneBrand) {
            this.phoneBrand = phoneBrand;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public Builder setSign(String sign) {
            this.sign = sign;
            return this;
        }

        public Builder setOaid(String oaid) {
            this.oaid = oaid;
            return this;
        }

        public Builder setAndroidId(String androidId) {
            this.androidId = androidId;
            return this;
        }

        public Builder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder setGiCid(String gicid) {
            this.gicid = gicid;
            return this;
        }

        public Builder setGiUid(String giUid) {
            this.giUid = giUid;
            return this;
        }

        public Builder setImei(String imei) {
            this.imei = imei;
            return this;
        }

        public Builder setImsi(String imsi) {
            this.imsi = imsi;
            return this;
        }

        public Builder setPhoneModel(String phoneModel) {
            this.phoneModel = phoneModel;
            return this;
        }

        public Builder setPkg(String pkg) {
            this.pkg = pkg;
            return this;
        }

        public Builder setSystemVersion(String systemVersion) {
            this.systemVersion = systemVersion;
            return this;
        }

        /**
         * The Integer argument is unboxed into the int field.
         */
        public Builder setVersionCode(Integer versionCode) {
            this.versionCode = versionCode;
            return this;
        }

        public Builder setPlatform(int platform) {
            this.platform = platform;
            return this;
        }

        public Builder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder setVersionName(String versionName) {
            this.versionName = versionName;
            return this;
        }

        public Builder setGiVersion(String giVersion) {
            this.giVersion = giVersion;
            return this;
        }

        public Builder setGtcVersion(String gtcVersion) {
            this.gtcVersion = gtcVersion;
            return this;
        }

        public BindUserRequest build(){
            // Six fields are mandatory: if any of appId, gicid, giUid, phoneModel, pkg or
            // giVersion is null or empty, no request is built. For example, a builder with every
            // field set except giVersion = "" returns null.
            if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(gicid) || TextUtils.isEmpty(giUid) || TextUtils.isEmpty(phoneModel) || TextUtils.isEmpty(pkg)
                || TextUtils.isEmpty(giVersion)) {
                return null;
            }
            JSONObject data = new JSONObject();
            // Each put has its own try, so a key that fails is logged and the remaining keys are
            // still added.
            try {
                data.put("app_id", appId);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                data.put("gicid", gicid);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                data.put("giuid", giUid);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            // Written without an emptiness check, unlike the optional identifiers that follow.
            try {
                data.put("sign", sign);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            // Optional identifiers are added only when non-empty, so a missing value leaves its
            // key out rather than sending an empty string.
            if (!TextUtils.isEmpty(cid)) {
                try {
                    data.put("cid", cid);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(deviceId)) {
                try {
                    data.put("device_id", deviceId);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(androidId)) {
                try {
                    data.put("android_id", androidId);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(imei)) {
                try {
                    data.put("imei", imei);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(imsi)) {
                try {
                    data.put("imsi", imsi);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(oaid)) {
                try {
                    data.put("oaid", oaid);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            try {
                data.put("phone_model", phoneModel);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                data.put("pkg", pkg);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            // systemVersion and sdkVersion are not required by the check above, yet they are
            // written unconditionally.
            try {
                data.put("system_version", systemVersion);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            // versionCode and platform are ints, so these two keys are always present, with 0 when
            // unset.
            try {
                data.put("version_code", versionCode);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                data.put("sdk_version", sdkVersion);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            try {
                data.put("platform", platform);
            } catch (Exception e) {
                Logger2.logError(e);
            }
            if (!TextUtils.isEmpty(mac)) {
                try {
                    data.put("mac", mac);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(channel)) {
                try {
                    data.put("channel", channel);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(versionName)) {
                try {
                    data.put("version_name", versionName);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(phoneBrand)) {
                try {
                    data.put("phone_brand", phoneBrand);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(advertisingId)) {
                try {
                    data.put("advertising_id", advertisingId);
                } catch (Exception e) {
                    Logger2.logError(e);
                }
            }
            // giVersion has already passed the required-field check, so in a built request this
            // key is always present; note that its key, and gtcVersion's, are camelCase while the
            // others use underscores.
            if(!TextUtils.isEmpty(giVersion)){
                try {
                    data.put("giVersion", giVersion);
                } catch (Exception e){
                    Logger2.logError(e);
                }
            }
            if (!TextUtils.isEmpty(gtcVersion)){
                try {
                    data.put("gtcVersion", gtcVersion);
                } catch (Exception e){
                    Logger2.logError(e);
                }
            }
            // Builder state is not reset, so calling build again yields a new request with a fresh
            // data object holding the same values.
            BindUserRequest request = new BindUserRequest();
            BindUserRequest.setData(request, data);
            return request;
        }

    }
}
