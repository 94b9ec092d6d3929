/*
 * Empty marker interface implemented by each entity type in this package; it declares no methods.
 */
package com.nearme.mcs.entity;

public interface EntityBase {
}
