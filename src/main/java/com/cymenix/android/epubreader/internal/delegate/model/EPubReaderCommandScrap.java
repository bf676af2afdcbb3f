/*
 * Holds only a nested enum of three commands: set, add and remove.
 */
package com.cymenix.android.epubreader.internal.delegate.model;

public final class EPubReaderCommandScrap {
      public enum Command {
        SET, ADD, REMOVE
    }
}
