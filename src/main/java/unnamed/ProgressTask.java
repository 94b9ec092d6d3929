/*
 * Base for tasks that run, parse a JSON answer and can show a progress dialog whose cancel
 * listener holds the task.
 */
package unnamed;

import com.torbedor.iReader.app.APP;

import org.json.JSONObject;

public abstract class ProgressTask {

    public static final int TYPE_ONE = 1;

    public static final int TYPE_TWO = 2;

    public int mode;

    public abstract void execute();

    public abstract boolean parseResponse(JSONObject json);

    public void showProgress(String text) {
        APP.showProgressDialog(text, new CancelMessageListener(this), null);
    }

}
