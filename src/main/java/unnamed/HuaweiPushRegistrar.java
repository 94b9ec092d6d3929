package unnamed;

/**
 * The Huawei push service for PushManager2: every call goes through PushDelegateManager to the Huawei push
 * plugin (channel 2), with the operation codes the push plugins share: 0 register, 2 resume,
 * 3 pause. Like the Oppo service, it takes no alias or tags.
 */
public class HuaweiPushRegistrar implements PushRegistrar {

    @Override
    public void register() {
        PushDelegateManager.delegate(2, 0, null);
    }

    @Override
    public void unregister() {
        PushDelegateManager.delegate(2, 3, null);
    }

    @Override
    public void enablePush() {
        PushDelegateManager.delegate(2, 2, null);
    }

    @Override
    public String getToken() {
        return PushDelegateManager.getToken(2);
    }

    @Override
    public void setAlias(String alias) {
    }

    @Override
    public void setTags(String[] tags) {
    }
}
