package com.torbedor.iReader.reject;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the reader version in which a class or member came in (e.g. 730 for 7.3.0).
 */
@Documented
@Retention(RetentionPolicy.CLASS)
public @interface VersionCode {
    int value();
}
