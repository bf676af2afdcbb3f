/*
 * Enumerates the four viewer view types, SLIDE, FLIP, NONE and SCROLL, with an empty companion
 * holder.
 */
package com.gardarix.yonder.feature.viewer.model;

public enum ViewerViewType {
    SLIDE, FLIP, NONE, SCROLL;

    public static final ViewerViewTypeCompanion Companion = new ViewerViewTypeCompanion();

    public static final class ViewerViewTypeCompanion {
    }
}
