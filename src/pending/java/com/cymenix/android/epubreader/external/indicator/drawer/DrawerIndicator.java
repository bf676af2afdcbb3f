/*
 * Final, empty subclass; everything it does is inherited from its superclass.
 */
package com.cymenix.android.epubreader.external.indicator.drawer;

public final class DrawerIndicator extends android.support.v4.media.a_2 {
}
