/*
 * Lists three publication kinds, with NONE first at ordinal zero.
 */
package com.gardarix.yonder.data.entity.common;

public enum PublicationTypeEntity {
    NONE,
    SERIAL,
    VOLUME
}
