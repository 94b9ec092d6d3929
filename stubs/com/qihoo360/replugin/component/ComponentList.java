package com.qihoo360.replugin.component;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/*
 * Stand-in for RePlugin's ComponentList: the components a plugin's manifest declares, read from
 * its package info (the application and the content providers by authority).
 */
public class ComponentList {
    private final ApplicationInfo application;
    private final Map<String, ProviderInfo> providersByAuthority = new HashMap<>();

    public ComponentList(PackageInfo pi) {
        this.application = pi != null ? pi.applicationInfo : null;
        if (pi != null && pi.providers != null) {
            for (ProviderInfo provider : pi.providers) {
                if (TextUtils.isEmpty(provider.authority)) {
                    continue;
                }
                // A provider may declare several authorities, separated by ';'.
                for (String authority : provider.authority.split(";")) {
                    providersByAuthority.put(authority, provider);
                }
            }
        }
    }

    public ApplicationInfo getApplication() {
        return application;
    }

    public ProviderInfo getProviderByAuthority(String authority) {
        return providersByAuthority.get(authority);
    }

    public Map<String, ProviderInfo> getProviderMap() {
        return providersByAuthority;
    }
}
