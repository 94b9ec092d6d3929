/*
 * Two named constants with no fields or methods; callers give them meaning.
 */
package com.wellatro.refreshlayout;

public enum FooterType {
    BOTH_TRANSLATE,
    IN_CONTENT,
}
