package com.torbedor.iReader.module.proxy;

/**
 * The business (advertising) module as the reader's screens use it: a promotion's third-party
 * monitoring addresses are called when the promotion is shown and when it is tapped.
 */
public interface BusinessProxy {

    void onExpose(String monitorUrl);

    void onClick(String monitorUrl);
}
