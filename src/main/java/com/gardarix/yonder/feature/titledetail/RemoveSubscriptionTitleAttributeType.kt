/*
 * Supplies the fixed type string that RemoveSubscriptionEventData sets on its builder.
 */
package com.gardarix.yonder.feature.titledetail

internal val RemoveSubscriptionTitleAttributeType: () -> String = {
    "remove_attribute"
}
