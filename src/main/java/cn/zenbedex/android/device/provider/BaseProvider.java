package cn.zenbedex.android.device.provider;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the vendor advertising-id providers (OAID / VAID / AAID). Each provider reads the ids
 * its own way (content provider, vendor class); the ones that are ready put themselves in the
 * shared {@link #registry}, from which the SDK collects the ids.
 */
public abstract class BaseProvider {

    /** The providers that are ready to be asked for ids. */
    public static final Registry registry = new Registry();

    public final Context context;
    public final ProviderConfig config;

    public BaseProvider(Context context, ProviderConfig config) {
        this.context = context;
        this.config = config;
    }

    public abstract String getOaid();

    public abstract String getVaid();

    public abstract String getAaid();

    /** Logs a provider failure when the config asks for it. */
    public void log(String message) {
        if (config != null && config.debug) {
            Log.d(getClass().getSimpleName(), message);
        }
    }

    /** The providers that have registered, in order of registration. */
    public static class Registry {
        private final List<BaseProvider> providers = new ArrayList<>();

        public synchronized void register(BaseProvider provider) {
            if (!providers.contains(provider)) {
                providers.add(provider);
            }
        }

        public synchronized List<BaseProvider> getProviders() {
            return new ArrayList<>(providers);
        }
    }
}
