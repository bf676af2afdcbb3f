/*
 * Holds the layout constant that DataBinderMapperImpl uses as its SparseIntArray key.
 */
package com.gardarix.yonder.feature.main;

public final class MainLayoutIds {
  public static final int activity_main = 2131558430;
}
