/*
 * Five sample categories: WIFI, DATA, VIDEO, API, and UNKNOWN.
 */
package com.wellatro.signal;

public enum SampleType {
    WIFI,
    DATA,
    VIDEO,
    API,
    UNKNOWN,
}
