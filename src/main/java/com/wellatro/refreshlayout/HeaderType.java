/*
 * Four named constants with no fields or methods; callers give them meaning.
 */
package com.wellatro.refreshlayout;

public enum HeaderType {
    BOTH_TRANSLATE,
    HEADER_FIX,
    CONTENT_FIX,
    IN_CONTENT,
}
