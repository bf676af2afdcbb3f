package com.gardarix.yonder.feature.account.chapterhistory;

/**
 * Implemented by the generated component returned from ChapterMeldeNexHiltFragment.a().
 */
public interface ChapterMeldeNexInjector {
  void injectChapterMeldeNex();
}
