/*
 * Groups four int id constants under fixed names; the class holds only compile-time values and has
 * no behaviour.
 */
package com.gardarix.yonder.feature.download;

public final class DownloadViewIds {
  public static final int background = 2131361936;
  public static final int cancel_button = 2131361987;
  public static final int progress_indicator = 2131362688;
  public static final int progress_text = 2131362689;
}
