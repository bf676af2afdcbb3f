/*
 * Lists four phases of a scale change: begin, scale up, scale down and end.
 */
package com.cymenix.android.epubreader.internal.data.model;

public enum ScaleChangeEvent {
  BEGIN,
  SCALE_UP,
  SCALE_DOWN,
  END
}
