package com.gardarix.yonder.feature.viewer;

/**
 * String resource identifiers of the {@code feature/viewer} module.
 */
public final class ViewerStringIds {

    /**
     * A format string; callers supply the read position as an argument.
     */
    public static final int viewer_read_position_percentage = 2132018003;

    /**
     * A format string that takes the setting's total count.
     */
    public static final int viewer_setting_scale_total_count_format = 2132018015;

    public static final int viewer_title_display_format = 2132018019;
}
