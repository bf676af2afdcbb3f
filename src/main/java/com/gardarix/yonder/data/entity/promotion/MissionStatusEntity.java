/*
 * Three mission states with no NONE constant, so NOT_LOGGED_IN comes first.
 */
package com.gardarix.yonder.data.entity.promotion;

public enum MissionStatusEntity {
    NOT_LOGGED_IN,
    PROGRESS,
    COMPLETE
}
