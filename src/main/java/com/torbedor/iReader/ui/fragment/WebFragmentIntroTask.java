/*
 * Sets the current intro in the web page by calling setIntroCurrent with the given data, '1' and
 * the callback's intro value. The page is reached through the callback's fragment reference.
 */
package com.torbedor.iReader.ui.fragment;

public class WebFragmentIntroTask implements Runnable {

    public final WebFragment.WebFragmentCallback holder;
    public final Object data;

    public WebFragmentIntroTask(WebFragment.WebFragmentCallback callback, Object obj) {
        this.holder = callback;
        this.data = obj;
    }

    @Override
    public void run() {
        // A null reference, fragment or web view at any step makes the task a no-op.
        if (WebFragment.WebFragmentCallback.getFragmentRef(holder) != null) {
            if (WebFragment.WebFragmentCallback.getFragmentRef(holder).get() != null) {
                if (WebFragment.getWebView((WebFragment) WebFragment.WebFragmentCallback.getFragmentRef(holder).get()) != null) {
                    // Values are inserted without escaping; for example, data abc and intro x give
                    // javascript:setIntroCurrent('abc','1','x').
                    WebFragment.getWebView((WebFragment) WebFragment.WebFragmentCallback.getFragmentRef(holder).get()).loadUrl("javascript:setIntroCurrent('" + data
                            + "','1','" + WebFragment.WebFragmentCallback.getIntroValue(holder)
                            + "')");
                }
            }
        }
    }

}
