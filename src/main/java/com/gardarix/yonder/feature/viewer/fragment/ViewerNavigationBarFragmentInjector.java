/*
 * Cast target for BaseViewerNavigationBarFragment's component; inject receives that fragment once,
 * on first attach.
 */
package com.gardarix.yonder.feature.viewer.fragment;

public interface ViewerNavigationBarFragmentInjector {

void inject( ViewerNavigationBarFragment fragment);

}
