/*
 * Single-method contract that injects dependencies into a given NovelViewerActivity.
 */
package com.gardarix.yonder.feature.viewer;

public interface ActivityInjector {
    void inject(NovelViewerActivity viewer);
}
