/*
 * Rewrites an explicit Intent's target class to a replacement named in the app's manifest
 * meta-data, whose key is the original class name. Lookups are cached in the static
 * COMPONENT_ALIASES map, misses included: a miss is stored as class-to-itself, so later calls skip
 * PackageManager. The intent is changed in place and also returned, while implicit intents and any
 * exception leave it unchanged.
 */
package com.torbedor.iReader.plugin.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.torbedor.iReader.tools.LOG;

import java.util.concurrent.ConcurrentHashMap;

public class ServiceComponentResolver {
    public static ConcurrentHashMap<String, String> COMPONENT_ALIASES = new ConcurrentHashMap<String, String>();

    public static Intent resolveComponent(Context context, Intent intent) {
        try {
            String className = null;
            ComponentName component = intent.getComponent();
            if (component == null) {
                return intent;
            }
            className = component.getClassName();
            if (className == null) {
                return intent;
            }
            String newClassName = COMPONENT_ALIASES.get(className);
            if (newClassName == null) {
                PackageManager packageManager = context.getPackageManager();
                Bundle metaData = packageManager.getApplicationInfo(context.getPackageName(),
                        PackageManager.GET_META_DATA).metaData;
                // If the application has no meta-data bundle this throws, the catch logs it, and
                // nothing is cached for that class.
                newClassName = metaData.getString(intent.getComponent().getClassName());
                if (newClassName == null) {
                    newClassName = className;
                }

            }

            if (newClassName != null) {
                COMPONENT_ALIASES.put(className, newClassName);
                if (!newClassName.equals(className)) {
                    // The new ComponentName takes its package from context, so the replacement
                    // class is resolved in that package.
                    intent.setComponent(new ComponentName(context, newClassName));
                }
            }
        } catch (Exception e) {
            LOG.e(e);
        }

        return intent;
    }
}
