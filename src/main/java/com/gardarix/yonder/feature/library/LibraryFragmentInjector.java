/*
 * Declares the one member-injection method that LibraryBaseFragment calls on its generated
 * component when first attached.
 */
package com.gardarix.yonder.feature.library;

public interface LibraryFragmentInjector {
  void inject(LibraryFragment libraryFragment);
}
