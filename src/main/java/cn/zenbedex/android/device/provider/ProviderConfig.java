package cn.zenbedex.android.device.provider;

/**
 * Settings shared by the advertising-id providers: whether they may log what fails.
 */
public class ProviderConfig {

    public final boolean debug;

    public ProviderConfig(boolean debug) {
        this.debug = debug;
    }
}
