/*
 * Shows a renewal dialog at most once, on the bookshelf or bookstore page, using data stored in
 * files under the app's private "push" directory. showDialogIfNeeded first checks the page name
 * and that the flag file is absent. It then reads the dialog JSON and shows the dialog when both
 * content and URL are present. After that it creates the flag file, which makes every later check
 * fail. Missing or unparseable data just means no dialog.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.chaozh.iReaderFree.R;
import com.torbedor.iReader.app.APP;
import com.torbedor.iReader.bookshelf.ui.BookShelfFragment;
import com.torbedor.iReader.tools.FILE;
import com.torbedor.iReader.tools.LOG;
import com.torbedor.iReader.tools.StringUtils2;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PushBreakpayHelper {

    public static boolean isShowFlagExists() {
        return FILE.isExist(getShowFlagPath());
    }

    public static void createShowFlagFile() {
        // Returns early when the flag already exists. An IOException while creating the file is
        // only logged, so the dialog may show again next time.
        if (isShowFlagExists()) {
            return;
        }

        File file = new File(getShowFlagPath());
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                LOG.E("log", e.getMessage());
            }
        }
    }

    public static JSONObject readDialogInfo() {
        //读取弹框信息
        String dialogInfo = FILE.read(getDialogInfoPath());
        JSONObject object = null;
        // Empty or missing content and invalid JSON both give null, which showDialogIfNeeded
        // treats as nothing to show.
        if(!StringUtils2.isEmpty(dialogInfo)) {
            try {
                object = new JSONObject(dialogInfo);
                return object;
            } catch (JSONException e) {
                LOG.E("log", e.getMessage());
            }
        }
        return null;
    }


    public static String getShowFlagPath() {
        return getPushDirPath() + "push_breakpay_show_notification";
    }

    public static String getDialogInfoPath() {
        return getPushDirPath() + "push_breakpay_dialog_info";
    }

    /**
     * getDir creates the directory when needed, and the trailing separator lets file names be
     * appended directly.
     */
    public static String getPushDirPath() {
        File pushDir = APP.getAppContext().getDir("push", Context.MODE_PRIVATE);
        return pushDir.getAbsolutePath() + File.separator;
    }


    /**
     * 显示续费弹框
     *
     * @param pageName to showDialog if pageName equal to BookShelfFragment or BookStoreFragment
     */
    public static void showDialogIfNeeded(String pageName) {
        if (!isPageEligible(pageName)) {
            return;
        }
        //读取弹框信息
        JSONObject object = readDialogInfo();
        if (object == null) {
            return;
        }
        String tempTitle;
        String dialogContent;
        String dialogUrl ;
        // optString gives "" for an absent key. A missing content or URL therefore fails the check
        // below, while a missing title falls back to the resource default.
        tempTitle = object.optString("JSON_KEY_DIALOG_TITLE");
        dialogContent = object.optString("JSON_KEY_DIALOG_CONTENT");
        dialogUrl = object.optString("JSON_KEY_DIALOG_URL");

        if(!"".equals(dialogContent) && !"".equals(dialogUrl)) { //如果没有内容，不显示
            String defTitle = APP.getString(R.string.breakpay_dialog_title);
            if (TextUtils.isEmpty(tempTitle)) {
                tempTitle = defTitle;
            }

            // The listener is built from the dialog URL and handed to the dialog.
            PluginOpenFooterListener openFooterListener = new PluginOpenFooterListener(dialogUrl);

           APP.showDialog_custom(tempTitle, dialogContent, R.array.break_pay, openFooterListener, false, null);

            // The flag is set only after a dialog has been shown, so pages visited while the data
            // is incomplete keep checking.
            createShowFlagFile();
        }
    }

    public static boolean isPageEligible(String pageName) {
        if (isShowFlagExists()) {
            return false;
        }

        if (pageName == null) {
            return false;
        }

        // Accepts the simple class name of BookShelfFragment or the literal "BookStoreFragment";
        // any other name, or null, is rejected.
        return BookShelfFragment.class.getSimpleName().equals(pageName) || "BookStoreFragment".equals(pageName);
    }

}
