package com.tencent.tauth;

/*
 * Stand-in for QQ Connect's IUiListener (the QQ open SDK is not served): the result of a share
 * or sign-in through mobile QQ.
 */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}
