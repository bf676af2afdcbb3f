/*
 * Exposes one method that takes a SearchResultFragment, so the component behind it can fill that
 * fragment's dependencies.
 */
package com.gardarix.yonder.feature.search.result;

/**
 * Cast target for the generated fragment component. It is called at most once per fragment
 * instance.
 */
public interface SearchResultFragmentInjector {
   void injectSearchResultFragment(SearchResultFragment fragment);
}
