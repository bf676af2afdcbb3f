/*
 * Same three names as RightTypeEntity, but LEND precedes BUY here.
 */
package com.gardarix.yonder.data.entity.download;

public enum AuthorityEntity {
    NONE,
    LEND,
    BUY
}
