package com.nearme.mcs.proto;

import java.util.List;

import unnamed.hl0;
import unnamed.xk0;

/**
 * Read view of a RequestEntity. has* reports the field's presence bit, and each getter returns the
 * field default when it is unset. Repeated fields offer list, index and count accessors but no
 * has* method.
 */
public  interface MCSProto$Transfer$RequestEntityOrBuilder extends
        hl0 {

    boolean hasDeviceId();
    String getDeviceId();
    xk0
    getDeviceIdBytes();

    boolean hasMobileModel();
    String getMobileModel();
    xk0
    getMobileModelBytes();

    boolean hasFailReson();
    MCSProto$Transfer$RequestEntity$Reason getFailReson();

    boolean hasLastPullTime();
    String getLastPullTime();
    xk0
    getLastPullTimeBytes();

    List
    getStatisticsEntitiesList();
    MCSProto$Transfer$StatisticsEntity getStatisticsEntities(int index);
    int getStatisticsEntitiesCount();

    boolean hasRemoteIP();
    String getRemoteIP();
    xk0
    getRemoteIPBytes();

    boolean hasNetType();
    String getNetType();
    xk0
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
