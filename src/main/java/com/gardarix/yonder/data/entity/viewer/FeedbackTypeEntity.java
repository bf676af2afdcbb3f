/*
 * Three feedback kinds, NONE first; ordinals follow declaration order.
 */
package com.gardarix.yonder.data.entity.viewer;

public enum FeedbackTypeEntity {
    NONE,
    ACCEPT,
    DENY
}
