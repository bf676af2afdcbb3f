/*
 * Component type that BaseViewerEndViewFragment casts a() to; it calls inject once per fragment,
 * on first attach.
 */
package com.gardarix.yonder.feature.viewer.endview;

public interface ViewerEndViewInjector {

void inject( ViewerEndViewFragment fragment);

}
