/*
 * This is the component method that injects the fields of DownloadTitleEditFragment, called once
 * from the base fragment's onAttach.
 */
package com.gardarix.yonder.feature.library.download.title;

public interface DownloadTitleEditInjector {
	 void injectDownloadTitleEditFragment(DownloadTitleEditFragment fragment);
}
