/*
 * This is the method the fragment component must provide so that the base fragment can inject
 * DownloadEpisodeFragment fields.
 */
package com.gardarix.yonder.feature.library.download.episode;

public interface DownloadEpisodeInjector {
	 void injectDownloadEpisodeFragment(DownloadEpisodeFragment fragment);
}
