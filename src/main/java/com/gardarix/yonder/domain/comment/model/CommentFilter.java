/*
 * Declares two comment filters, TOP at ordinal zero, then NEWEST.
 */
package com.gardarix.yonder.domain.comment.model;

public enum CommentFilter {
    TOP,
    NEWEST
}
