/*
 * Two title collection layouts: cell and list.
 */
package com.gardarix.yonder.domain.model.promotion;

public enum TitleCollectionType {
    CELL,
    LIST
}
