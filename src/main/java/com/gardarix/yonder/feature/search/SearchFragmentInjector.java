package com.gardarix.yonder.feature.search;

/**
 * Injects the dependencies of a {@link SearchFragment}.
 */
public interface SearchFragmentInjector {
  /**
   * Takes no fragment argument; it is called once from onAttach.
   */
  void inject();
}
