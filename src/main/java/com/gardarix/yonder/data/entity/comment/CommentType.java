/*
 * Declares three comment kinds; their order fixes each constant's ordinal value.
 */
package com.gardarix.yonder.data.entity.comment;

public enum CommentType {
    COMMENT,
    REPLY,
    DELETED_BLIND
}
