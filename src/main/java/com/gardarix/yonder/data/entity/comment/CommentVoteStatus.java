package com.gardarix.yonder.data.entity.comment;

/**
 * Vote actions on a comment, including undoing a previous vote.
 */
public enum CommentVoteStatus {
    SYMPATHY,
    ANTIPATHY,
    SYMPATHY_CANCEL,
    ANTIPATHY_CANCEL
}
