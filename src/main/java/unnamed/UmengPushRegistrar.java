/*
 * Handles the result of Umeng push registration, reporting both failure and success through
 * YdPushUtil. On success it binds the stored preference value as an alias, then dispatches the
 * push token task and marks the bind operation as run. The PushAgent is taken from the current
 * context when the registrar is built.
 */
package unnamed;

import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;
import com.wellatro.news.push.YdPushUtil;
import com.wellatro.news.util.RefreshControlUtil;

public class UmengPushRegistrar implements IUmengRegisterCallback {

    public final PushAgent pushAgent;

    public UmengPushRegistrar() {
        pushAgent = PushAgent.getInstance(ContextHolder4.getCurrentContext());
    }

    public static void forwardAliasResult(UmengPushRegistrar registrar, Boolean aBoolean) {
        registrar.bindUmengToken(aBoolean);
    }

    @Override
    public void onFailure(String code, String message) {
        // Joins code and message with an underscore; for example, code "1" and message "x" report
        // "1_x".
        YdPushUtil.reportVendorStatus("umengPush", code + "_" + message);
    }

    @Override
    public void onSuccess(String s) {
        YdPushUtil.reportVendorStatus("umengPush", "0");
        PushHelper.getInstance().setPendingSync(true);

        String umeng = PrefsAccessor.getPreference("umeng");

        pushAgent.addAlias(
                umeng, "oppo",
                new UTrack.ICallBack() {
                    @Override
                    public void onMessage(boolean b, String s) {
                        // Forwards every outcome of addAlias, so bindUmengToken runs whether the
                        // alias call succeeded or not.
                        forwardAliasResult(UmengPushRegistrar.this, Boolean.valueOf(b));
                    }
                });
    }

    public final void bindUmengToken(Boolean aBoolean) {
        new UmengPushTokenTask(null).dispatch();
        RefreshControlUtil.markOperationRun(RefreshControlUtil.OPERATION.BIND_UMENG_PUSH_TOKEN);
    }
}
