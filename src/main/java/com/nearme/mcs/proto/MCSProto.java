/*
 * Outer proto class; its initialize method has an empty body.
 */
package com.nearme.mcs.proto;

public final class MCSProto {
    public static void initialize() {
    }

}
