/*
 * Declares the one call through which an ExploreTitleListFragment gets injected.
 */
package com.gardarix.yonder.feature.explore;

/**
 * The object returned by a() must implement this, or the cast in onAttach throws.
 */
public interface ExploreSectionFragmentInjector {
  public abstract void injectExploreTitleListFragment(ExploreTitleListFragment exploreTitleListFragment);
}
