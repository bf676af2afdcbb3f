/*
 * Five service lifecycle states, from NONE through READY, WAIT, and SERVICE to CLOSE.
 */
package com.gardarix.yonder.domain.model.common;

public enum ServiceState {
    NONE,
    READY,
    WAIT,
    SERVICE,
    CLOSE
}
