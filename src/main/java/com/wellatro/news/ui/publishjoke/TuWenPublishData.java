/*
 * Holds one item of a picture-and-text post. It records the item's upload status and kind, its
 * url, text, uri and json, plus picture metadata kept with a saved draft. equals compares type,
 * status, url, content, count, uri and json. hashCode uses only json, type and content, which is a
 * subset of those fields, so equal items always hash alike. remark, title, size, imageType,
 * imageId and timestamp never affect equality.
 */
package com.wellatro.news.ui.publishjoke;

import android.net.Uri;
import android.text.TextUtils;

import org.json.JSONObject;

import unnamed.ObjectUtils;

/**
 * 发表图文数据
 *
 */
public class TuWenPublishData {

    public enum Type {
        NORMAL,
        ADDITION
    }

    /**
     * Publishing checks this status; only STATUS_UPLOAD_SUCC lets an item be sent.
     */
    public enum Status {
        STATUS_UNDEFINED,
        STATUS_UPLOADING,
        STATUS_UPLOAD_SUCC,
        STATUS_UPLOAD_ERR,
    }

    /**
     * Null until assigned, and null never matches STATUS_UPLOAD_SUCC.
     */
    public Status status;

    public Type type;
    public int count;
    public String url;
    public String content;
    /**
     * Defaults to an empty string rather than null, as does imageId.
     */
    public String remark = "";
    public Uri uri;
    public String title;
    public long size;
    /** Kind of the picture and its id on the upload server, kept with a saved draft. */
    public int imageType;
    public String imageId = "";
    /** When the item was added, kept with a saved draft. */
    public long timestamp;

    public JSONObject json;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        // Requires the exact class, so an instance of a subclass never equals a TuWenPublishData.
        if (TuWenPublishData.class != obj.getClass()) {
            return false;
        }

        TuWenPublishData data = (TuWenPublishData) obj;

        if (data.type != type) {
            return false;
        }

        if (data.status != status) {
            return false;
        }

        // TextUtils.equals treats two null strings as equal.
        if (!TextUtils.equals(data.url, url)) {
            return false;
        }

        if (!TextUtils.equals(data.content, content)) {
            return false;
        }

        if (data.count != count) {
            return false;
        }

        if (!ObjectUtils.equal(uri, data.uri)) {
            return false;
        }

        if (!ObjectUtils.equal(data.json, json)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Two items that differ only in status or url are unequal but can share a hash. With json,
        // type and content all null, the result stays 0.
        final int prime = 31;
        int result = 0;

        result = prime * result + ((json == null) ? 0 : json.hashCode());
        result = prime * result + ((type == null) ? 0 : type.hashCode());
        result = prime * result + ((content == null) ? 0 : content.hashCode());

        return result;
    }
}
