/*
 * Three right kinds, NONE first, then BUY before LEND.
 */
package com.gardarix.yonder.data.entity.common;

public enum RightTypeEntity {
    NONE,
    BUY,
    LEND
}
