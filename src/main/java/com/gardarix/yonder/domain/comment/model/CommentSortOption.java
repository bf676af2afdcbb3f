/*
 * Declares three comment sort options in the order NEW, OLD, BEST.
 */
package com.gardarix.yonder.domain.comment.model;

public enum CommentSortOption {
    NEW,
    OLD,
    BEST
}
