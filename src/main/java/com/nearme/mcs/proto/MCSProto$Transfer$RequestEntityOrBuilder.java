/*
 * Read-side contract implemented by MCSProto$Transfer$RequestEntity. Each singular field has a
 * has-method that reports presence and a getter that returns the value or its default, and each
 * string field also has a ByteString form. Each repeated field offers its list, an indexed element
 * and a count.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public  interface MCSProto$Transfer$RequestEntityOrBuilder extends
        MessageLiteOrBuilder {

    boolean hasDeviceId();
    String getDeviceId();
    ByteString
    getDeviceIdBytes();

    boolean hasMobileModel();
    String getMobileModel();
    ByteString
    getMobileModelBytes();

    boolean hasFailReson();
    MCSProto$Transfer$RequestEntity$Reason getFailReson();

    boolean hasLastPullTime();
    String getLastPullTime();
    ByteString
    getLastPullTimeBytes();

    /**
     * Repeated fields have no has-method; in the message, an absent list reads as empty with a
     * count of zero.
     */
    List
    getStatisticsEntitiesList();
    MCSProto$Transfer$StatisticsEntity getStatisticsEntities(int index);
    int getStatisticsEntitiesCount();

    boolean hasRemoteIP();
    String getRemoteIP();
    ByteString
    getRemoteIPBytes();

    boolean hasNetType();
    String getNetType();
    ByteString
    getNetTypeBytes();

    List
    getAppInfoEntitiesList();
    MCSProto$Transfer$AppInfoEntity getAppInfoEntities(int index);
    int getAppInfoEntitiesCount();

    boolean hasIsDetailExpLog();
    boolean getIsDetailExpLog();

    List
    getExpLogEntitiesList();
    MCSProto$Transfer$ExpLogEntity getExpLogEntities(int index);
    int getExpLogEntitiesCount();

    boolean hasOperatorType();
    MCSProto$Transfer$RequestEntity$Operator getOperatorType();
}
