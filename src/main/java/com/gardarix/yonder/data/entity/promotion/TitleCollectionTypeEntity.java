/*
 * Declares two collection kinds: CELL at ordinal zero, LIST at one.
 */
package com.gardarix.yonder.data.entity.promotion;

public enum TitleCollectionTypeEntity {
    CELL,
    LIST
}
