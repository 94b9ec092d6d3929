package com.torbedor.iReader.idea.bean;

import org.json.JSONObject;

/**
 * Something that writes itself as the JSON object the cloud backup sends.
 */
public interface JSONSerializable {

    JSONObject getJSONObject();
}
