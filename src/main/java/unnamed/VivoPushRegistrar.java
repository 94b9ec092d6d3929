package unnamed;

/**
 * The Vivo push service for PushManager2: every call goes through PushDelegateManager to the Vivo push
 * plugin (channel 4), with the operation codes the push plugins share: 0 register, 2 resume,
 * 3 pause. Like the Oppo service, it takes no alias or tags.
 */
public class VivoPushRegistrar implements PushRegistrar {

    @Override
    public void register() {
        PushDelegateManager.delegate(4, 0, null);
    }

    @Override
    public void unregister() {
        PushDelegateManager.delegate(4, 3, null);
    }

    @Override
    public void enablePush() {
        PushDelegateManager.delegate(4, 2, null);
    }

    @Override
    public String getToken() {
        return PushDelegateManager.getToken(4);
    }

    @Override
    public void setAlias(String alias) {
    }

    @Override
    public void setTags(String[] tags) {
    }
}
