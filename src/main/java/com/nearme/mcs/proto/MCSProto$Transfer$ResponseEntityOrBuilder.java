/*
 * Read access to the response message's fields, implemented by MCSProto$Transfer$ResponseEntity.
 * Each scalar field has a has* presence check and a get* value, while the two repeated fields
 * offer a list, indexed access and a count instead.
 */
package com.nearme.mcs.proto;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLiteOrBuilder;
import java.util.List;

public interface MCSProto$Transfer$ResponseEntityOrBuilder extends MessageLiteOrBuilder {
    
    boolean hasResultCode();

    int getResultCode();

    boolean hasNeedNextTimes();

    boolean getNeedNextTimes();

    boolean hasPullStategyDelayDays();

    int getPullStategyDelayDays();

    boolean hasPullMsgDelayHour();

    int getPullMsgDelayHour();

    boolean hasPullTime();

    /**
     * getPullTime decodes field 5 as UTF-8 text, while getPullTimeBytes returns its raw bytes.
     */
    String getPullTime();

    ByteString getPullTimeBytes();

    List getMessageEntitiesList();

    MCSProto$Transfer$MessageEntity getMessageEntities(int index);

    int getMessageEntitiesCount();

    List getHolidaysList();

    MCSProto$Transfer$Holiday getHolidays(int index);

    int getHolidaysCount();
    
    boolean hasPingMaxTimes();

    int getPingMaxTimes();
    
    boolean hasPingPeriod();

    int getPingPeriod();
    
    boolean hasNeedReportExpLog();

    boolean getNeedReportExpLog();
}
