/*
 * Three mission states, from not logged in through progress to complete.
 */
package com.gardarix.yonder.domain.model.promotion;

public enum MissionStatus {
    NOT_LOGGED_IN,
    PROGRESS,
    COMPLETE
}
