/*
 * Cast target for BaseViewerToolbarFragment's component; its no-argument inject() is called once,
 * on first attach.
 */
package com.gardarix.yonder.feature.viewer.fragment;

public interface ViewerToolbarFragmentInjector {

void inject();

}
