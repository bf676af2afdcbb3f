/*
 * Three authority levels: none, lend, and buy.
 */
package com.gardarix.yonder.domain.model.library.download;

public enum Authority {
    NONE,
    LEND,
    BUY
}
