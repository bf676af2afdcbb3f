/*
 * Three roulette states: not logged in, not joined, and already joined.
 */
package com.gardarix.yonder.domain.model.promotion;

public enum RouletteStatus {
    NOT_LOGGED_IN,
    NOT_JOINED,
    ALREADY_JOINED
}
