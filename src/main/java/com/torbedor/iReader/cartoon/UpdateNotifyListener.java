/*
 * Handles the server answer to a request that switches a SerialBook's update notification. Event 0
 * posts a no-network toast. Event 5 is parsed as JSON, and on code 0 the body's state becomes the
 * book's notifyOn, is stored in the per-user preference and is reported as a click. Each toast is
 * posted to the application handler.
 */
package com.torbedor.iReader.cartoon;

import com.torbedor.iReader.app.IreaderApplication;
import com.torbedor.iReader.plugin.PluginRely;
import com.torbedor.iReader.read.Book.BookItem;
import com.torbedor.iReader.tools.LOG;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateNotifyListener implements PluginRely.IPluginHttpListener {

    public final SerialBook owner;

    public UpdateNotifyListener(SerialBook owner) {
        this.owner = owner;
    }

    @Override
    public <T> void onHttpEvent(int event, Object data, Object... objArrays) {
        // String.valueOf turns null data into the text "null", which then fails to parse as an
        // object and lands in the catch.
        String json = String.valueOf(data);

        switch (event) {
            case 0:
                IreaderApplication.getInstance().getHandler().post(new ToastNoNetRunnable(this));
                break;
            case 5:
                if (json != null) {
                    try {
                        JSONObject obj = new JSONObject(json);
                        int code = obj.optInt("code");
                        // A missing code reads as 0 through optInt and counts as success; any
                        // other code posts the failed toast.
                        if (code == 0) {
                            JSONObject dataObj = obj.optJSONObject("body");
                            // With code 0 but no body, notifyOn is left unchanged, yet the on/off
                            // toast still shows its current value.
                            if (dataObj != null) {
                                String bookId = SerialBook.bookIdOf(owner);
                                BookItem item = SerialBook.bookItemOf(owner);

                                // optBoolean gives false when state is missing, so a body without
                                // it turns notification off.
                                SerialBook.setNotifyOn(owner, dataObj.optBoolean("state"));
                                // notifyOn must be set first, because the preference update, the
                                // click event and the posted toast all read it back.
                                SerialBook.updateNotifyPreference(bookId, SerialBook.notifyOnOf(owner));
                                SerialBook.sendUpdateNotifyClick(bookId, item.mName, SerialBook.notifyOnOf(owner));
                            }
                            IreaderApplication.getInstance().getHandler().post(new ToastUpdateOnRunnable(this));
                        } else {
                            IreaderApplication.getInstance().getHandler().post(new ToastUpdateFailedRunnable(this));
                        }
                    } catch (final JSONException e) {
                        LOG.e(e);
                        IreaderApplication.getInstance().getHandler().post(new ToastParseErrorRunnable(this));
                    }
                }
                break;
            // Other events are ignored.
            default:
                break;
        }
    }

}
