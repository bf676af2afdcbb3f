/*
 * Declares five service states; reordering them changes every later ordinal.
 */
package com.gardarix.yonder.data.entity.common;

public enum ServiceStateEntity {
    NONE,
    READY,
    WAIT,
    SERVICE,
    CLOSE
}
