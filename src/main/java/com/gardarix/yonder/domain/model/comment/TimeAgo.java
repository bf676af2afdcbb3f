/*
 * Four relative-time buckets, from just now to more than a day.
 */
package com.gardarix.yonder.domain.model.comment;

public enum TimeAgo {
    JUST_NOW,
    MIN,
    HOUR,
    MORE_THAN_DAY
}
