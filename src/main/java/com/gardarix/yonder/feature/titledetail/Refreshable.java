/*
 * Declares a single no-argument refresh method that returns nothing.
 */
package com.gardarix.yonder.feature.titledetail;

public interface Refreshable {

    void refresh();
}
