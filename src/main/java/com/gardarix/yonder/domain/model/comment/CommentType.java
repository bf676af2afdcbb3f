/*
 * Three comment kinds: regular, top, and deleted or blinded.
 */
package com.gardarix.yonder.domain.model.comment;

public enum CommentType {
    COMMENT,
    TOP_COMMENT,
    DELETED_BLIND
}
