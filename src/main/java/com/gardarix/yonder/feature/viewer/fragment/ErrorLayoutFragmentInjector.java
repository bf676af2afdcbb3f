/*
 * Cast target for BaseErrorLayoutFragment's component; its no-argument inject() is called once, on
 * first attach.
 */
package com.gardarix.yonder.feature.viewer.fragment;

public interface ErrorLayoutFragmentInjector {

void inject();

}
