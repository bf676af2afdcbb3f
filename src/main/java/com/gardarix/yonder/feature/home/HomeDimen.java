/*
 * Re-exports the one generated dimension id that other code reads through this class.
 */
package com.gardarix.yonder.feature.home;

/**
 * Dimension ids of the home screens, read from the generated R class.
 */
public final class HomeDimen {
    public static final int home_component_item_right_margin = R.dimen.home_component_item_right_margin;

    private HomeDimen() {
    }
}
