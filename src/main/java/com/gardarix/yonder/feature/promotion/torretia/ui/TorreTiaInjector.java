/*
 * TorreTiaHiltFragment.inject() casts its component to this type and calls it once.
 */
package com.gardarix.yonder.feature.promotion.torretia.ui;

public interface TorreTiaInjector {

    void injectTorreTiaFragment(TorreTiaFragment torreTiaFragment);
}
