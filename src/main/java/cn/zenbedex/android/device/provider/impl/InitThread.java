package cn.zenbedex.android.device.provider.impl;

import cn.zenbedex.android.device.provider.BaseProvider;
import cn.zenbedex.android.device.provider.ProviderConfig;

/**
 * Finishes a {@link ReflectiveProvider} off the caller's thread: once its vendor id class has
 * loaded, the provider is put in the shared registry so that the ids can be read from it.
 */
public class InitThread extends Thread {

    private final ReflectiveProvider provider;
    private final ProviderConfig config;

    public InitThread(ReflectiveProvider provider, ProviderConfig config) {
        super("provider-init");
        this.provider = provider;
        this.config = config;
    }

    @Override
    public void run() {
        if (provider.providerInstance != null) {
            BaseProvider.registry.register(provider);
        } else {
            provider.log("vendor id class not available");
        }
    }
}
