/*
 * This is the injection entry point that the component returned by DownloadTitleBaseFragment.a()
 * must implement for DownloadTitleFragment.
 */
package com.gardarix.yonder.feature.library.download.title;

public interface DownloadTitleInjector {
	 void injectDownloadTitleFragment(DownloadTitleFragment fragment);
}
