/*
 * Declares one argument-free inject method for the search word fragment's component.
 */
package com.gardarix.yonder.feature.search.word;

/**
 * Cast target for the generated component in SearchWordFragmentBase.
 */
public interface SearchWordFragmentInjector {
   void inject();
}
