/*
 * Loads a class by name at construction, creates an instance with its no-argument constructor, and
 * reads each identifier by finding a declared method that takes a Context and invoking it on that
 * instance. If loading or instantiation fails, the instance stays null and every getter returns
 * null. The constructor also starts an InitThread given this provider and its config.
 */
package cn.zenbedex.android.device.provider.impl;

import android.content.Context;

import java.lang.reflect.Method;

import cn.zenbedex.android.device.provider.BaseProvider;
import cn.zenbedex.android.device.provider.ProviderConfig;
import cn.zenbedex.android.shell.util.Strings;

public class ReflectiveProvider extends BaseProvider {
    /**
     * Set together in initProvider; the getters test only providerInstance, which is assigned
     * after providerClass.
     */
    public Class<?> providerClass;
    public Object providerInstance;

    public ReflectiveProvider(Context context, ProviderConfig config) {
        super(context, config);
        // Runs on the calling thread before InitThread.start, so both fields are assigned before
        // that thread begins.
        initProvider();

        new InitThread(this, config).start();
    }

    private void initProvider() {
        try {
            providerClass = Class.forName(Strings.decrypt("", "", ""));
            providerInstance = providerClass.newInstance();
        } catch (Exception e) {
            log(Strings.decrypt("", "", ""));
        }
    }

    @Override
    public String getOaid() {
        if (null == providerInstance) return null;
        try {
            // The method is looked up again on every call; a lookup, invocation or String cast
            // failure is logged and yields null.
            Method idSupplier = providerClass.getDeclaredMethod(Strings.decrypt("", "", ""), Context.class);
            return (String) idSupplier.invoke(providerInstance, context);
        } catch (Exception e) {
            log(Strings.decrypt("", "", ""));
        }
        return null;
    }

    @Override
    public String getVaid() {
        if (null == providerInstance) return null;
        try {
            // Unlike getOaid, failures here return null without logging.
            Method idSupplier = providerClass.getDeclaredMethod(Strings.decrypt("", "", ""), Context.class);
            return (String) idSupplier.invoke(providerInstance, context);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public String getAaid() {
        if (null == providerInstance) return null;
        try {
            // Same pattern as getVaid, with its own method name.
            Method idSupplier = providerClass.getDeclaredMethod(Strings.decrypt("", "", ""), Context.class);
            return (String) idSupplier.invoke(providerInstance, context);
        } catch (Exception e) {
            return null;
        }
    }
}
