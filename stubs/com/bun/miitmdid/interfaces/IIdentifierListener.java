package com.bun.miitmdid.interfaces;

/*
 * Stand-in for the MSA OAID SDK's IIdentifierListener: the answer to MdidSdkHelper.InitSdk.
 */
public interface IIdentifierListener {
    void OnSupport(boolean isSupport, IdSupplier supplier);
}
