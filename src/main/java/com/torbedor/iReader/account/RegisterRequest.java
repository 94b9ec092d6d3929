package com.torbedor.iReader.account;

/**
 * Who asked for an automatic registration; told its result.
 */
public interface RegisterRequest extends RegisterListener {
}
