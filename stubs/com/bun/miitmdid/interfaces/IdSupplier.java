package com.bun.miitmdid.interfaces;

/*
 * Stand-in for the MSA OAID SDK's IdSupplier (the MSA SDK is not served): the device's
 * advertising identifiers.
 */
public interface IdSupplier {
    String getOAID();

    String getVAID();

    String getAAID();
}
