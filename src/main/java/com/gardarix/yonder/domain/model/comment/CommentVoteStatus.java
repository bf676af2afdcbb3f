/*
 * Four vote actions: two votes and a cancel for each.
 */
package com.gardarix.yonder.domain.model.comment;

public enum CommentVoteStatus {
    SYMPATHY,
    ANTIPATHY,
    SYMPATHY_CANCEL,
    ANTIPATHY_CANCEL
}
