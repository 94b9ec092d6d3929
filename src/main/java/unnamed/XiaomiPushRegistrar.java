package unnamed;

import android.os.Bundle;

/**
 * The Xiaomi push service for PushManager2: every call goes through PushDelegateManager to the Xiaomi push
 * plugin (channel 1), with the operation codes the push plugins share: 0 register, 2 resume,
 * 3 pause. The alias (operation 5) and the tags (operation 4) go to
 * the plugin in a bundle, under the keys the Xiaomi plugin reads.
 */
public class XiaomiPushRegistrar implements PushRegistrar {

    @Override
    public void register() {
        PushDelegateManager.delegate(1, 0, null);
    }

    @Override
    public void unregister() {
        PushDelegateManager.delegate(1, 3, null);
    }

    @Override
    public void enablePush() {
        PushDelegateManager.delegate(1, 2, null);
    }

    @Override
    public String getToken() {
        return PushDelegateManager.getToken(1);
    }

    @Override
    public void setAlias(String alias) {
        Bundle bundle = new Bundle();
        bundle.putString("xiaomi_push_token", alias);
        PushDelegateManager.delegate(1, 5, bundle);
    }

    @Override
    public void setTags(String[] tags) {
        Bundle bundle = new Bundle();
        bundle.putStringArray("topics", tags);
        PushDelegateManager.delegate(1, 4, bundle);
    }
}
