/*
 * Read view shared by the message and its builder: each has method reports a field's presence bit,
 * each get method its value, with String and ByteString forms for both text fields.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;

public interface MCSProto$Transfer$AppInfoEntityOrBuilder extends MessageLiteOrBuilder {
    String getAppPkgName();

    ByteString getAppPkgNameBytes();

    int getAppVersionCode();

    String getAppVersionName();

    ByteString getAppVersionNameBytes();

    boolean getHasActivated();

    boolean getIsHostApp();

    int getSdkVersion();

    boolean hasAppPkgName();

    boolean hasAppVersionCode();

    boolean hasAppVersionName();

    boolean hasHasActivated();

    boolean hasIsHostApp();

    boolean hasSdkVersion();
}
