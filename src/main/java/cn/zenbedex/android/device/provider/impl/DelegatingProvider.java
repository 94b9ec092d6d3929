/*
 * Answers each identifier request by forwarding it to a ReflectiveProvider built in the
 * constructor, and returns null when no delegate is set.
 */
package cn.zenbedex.android.device.provider.impl;

import android.content.Context;
import android.support.annotation.Nullable;

import cn.zenbedex.android.device.provider.BaseProvider;
import cn.zenbedex.android.device.provider.ProviderConfig;

public class DelegatingProvider extends BaseProvider {

    /**
     * Assigned once and final, so it is null only if a getter runs during the super constructor;
     * the null checks cover that case.
     */
    public final ReflectiveProvider delegate;

    /**
     * Creating the delegate also starts its InitThread, so each DelegatingProvider starts one such
     * thread.
     */
    public DelegatingProvider(Context context, ProviderConfig config) {
        super(context, config);
        delegate = new ReflectiveProvider(context, config);
    }

    @Nullable
    @Override
    public String getOaid() {
        if (null != delegate) {
            return delegate.getOaid();
        }
        return null;
    }

    @Nullable
    @Override
    public String getVaid() {
        if (null != delegate) {
            return delegate.getVaid();
        }
        return null;
    }

    @Nullable
    @Override
    public String getAaid() {
        if (null != delegate) {
            return delegate.getAaid();
        }
        return null;
    }
}
