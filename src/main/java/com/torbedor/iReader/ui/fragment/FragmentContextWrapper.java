/*
 * Wraps a context for a fragment and answers requests for the application context, assets, class
 * loader and resources from the IreaderApplication instance. Every other call goes to the wrapped
 * context, as ContextWrapper does by default.
 */
package com.torbedor.iReader.ui.fragment;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;

import com.torbedor.iReader.app.IreaderApplication;

/**
 * 将应用上下文、资源、AssetManager 与 ClassLoader 统一取自 {@link IreaderApplication} 的 Context 包装
 */
public class FragmentContextWrapper extends ContextWrapper {

    public final BaseSupportFragment fragment;

    public FragmentContextWrapper(BaseSupportFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public Context getApplicationContext(){
        return IreaderApplication.getInstance();
    }

    @Override
    public AssetManager getAssets(){
        // Assets are taken from the application's resources, so they match the resources returned
        // below.
        return IreaderApplication.getInstance().getResources().getAssets();
    }

    @Override
    public ClassLoader getClassLoader(){
        return IreaderApplication.getInstance().getClassLoader();
    }

    @Override
    public Resources getResources(){
        return IreaderApplication.getInstance().getResources();
    }

}
