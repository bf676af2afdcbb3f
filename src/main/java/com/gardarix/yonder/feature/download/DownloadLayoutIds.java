/*
 * Holds the single int id that the download mapper uses as its table key.
 */
package com.gardarix.yonder.feature.download;

public final class DownloadLayoutIds {
  public static final int dialog_download = 2131558499;
}
