package com.gardarix.yonder.feature.account.freepasshistory;

/**
 * Implemented by the generated component returned from PelsaTroHistoryHiltFragment.a().
 */
public interface PelsaTroHistoryInjector {
  void injectPelsaTroHistory();
}
