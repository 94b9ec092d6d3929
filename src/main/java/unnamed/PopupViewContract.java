/*
 * Declares what a popup message view must offer: a check that it can show in a context, showing
 * and dismissing, binding JSON data with a type, text and link handling, visibility, and a success
 * or failure callback.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.json.JSONObject;

public interface PopupViewContract extends BaseMessageHandler {

    interface Callback2 {

        void onFailed();

        void onSuccess();
    }

    boolean canHandle(Context context);

    void show(Context context);

    void dismiss();

    void bindData(JSONObject data, int type);

    void refresh();

    String getText();

    void setCallback(PopupViewContract.Callback2 callback);

    void setTitle(String title);

    void setupTextView(TextView textView, Context context);

    void handleLinkSpan(TextView textView, SpannableStringBuilder builder, URLSpan span);

    void setVisible(boolean visible);
}
