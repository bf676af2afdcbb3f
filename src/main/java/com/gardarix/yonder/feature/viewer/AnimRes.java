/*
 * Compile-time int constants for viewer animations: slide-in/slide-out pairs for top and bottom,
 * plus fade_out and fake_empty.
 */
package com.gardarix.yonder.feature.viewer;

public final class AnimRes {
    public static final int top_slide_in = 2130772019;

    public static final int top_slide_out = 2130772020;

    public static final int bottom_slide_in = 2130771980;

    public static final int bottom_slide_out = 2130771981;

    public static final int fade_out = 2130771999;

    public static final int fake_empty = 2130772000;
}
