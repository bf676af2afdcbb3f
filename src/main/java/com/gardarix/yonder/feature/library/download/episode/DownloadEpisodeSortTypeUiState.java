/*
 * Lists the sort orders for downloaded episodes, latest download or oldest. Each constant carries
 * the string resource id that getStringRes returns for its label.
 */
package com.gardarix.yonder.feature.library.download.episode;

import com.gardarix.yonder.feature.common.StringResources;

public enum DownloadEpisodeSortTypeUiState {
	LAST_DOWNLOAD(StringResources.library_download_episode_sort_last_download),
	OLDEST(StringResources.library_download_episode_sort_oldest);

	public static final Companion Companion = new Companion();

	private final int stringRes;

	DownloadEpisodeSortTypeUiState(final int stringRes) {
		this.stringRes = stringRes;
	}

	public final int getStringRes() {
		return this.stringRes;
	}

	public static final class Companion {

	}

}
