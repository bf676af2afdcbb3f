/*
 * Lists the promotion kinds, each tied to a lowercase string that getType returns unchanged.
 */
package com.gardarix.yonder.feature.promotion.template.normal.model;

public enum PromotionType {
    NON_REWARD("nonreward"),
    NORMAL("normal"),
    MISSION("mission"),
    UNKNOWN("unknown");

    private final String type;

    PromotionType(final String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
