/*
 * Resets the intro state in the web page by calling setIntroCurrent with an empty first argument
 * and '0'. The page is reached through the callback's fragment reference.
 */
package com.torbedor.iReader.ui.fragment;

public class WebFragmentIntroResetTask implements Runnable {

    public final WebFragment.WebFragmentCallback holder;

    public WebFragmentIntroResetTask(WebFragment.WebFragmentCallback callback) {
        this.holder = callback;
    }


    @Override
    public void run() {
        // The task does nothing if the reference, the fragment or its web view is null.
        if (WebFragment.WebFragmentCallback.getFragmentRef(holder) != null) {
            if (WebFragment.WebFragmentCallback.getFragmentRef(holder).get() != null) {
                if (WebFragment.getWebView((WebFragment) WebFragment.WebFragmentCallback.getFragmentRef(holder).get()) != null) {
                    // The page call passes an empty value, "0" and the callback's intro value. For
                    // example, intro value x gives javascript:setIntroCurrent('','0','x').
                    WebFragment.getWebView((WebFragment) WebFragment.WebFragmentCallback.getFragmentRef(holder).get()).loadUrl("javascript:setIntroCurrent('','0','"
                            + WebFragment.WebFragmentCallback.getIntroValue(holder) + "')");
                }
            }
        }
    }

}
