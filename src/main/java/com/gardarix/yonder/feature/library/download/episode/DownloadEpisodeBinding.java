/*
 * Wraps a DownloadEpisodeBinding2 data binding in the shared DataBindingViewHolder so that list
 * adapters can hold it.
 */
package com.gardarix.yonder.feature.library.download.episode;

import app.library.binding.DownloadEpisodeBinding2;

import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder;

public final class DownloadEpisodeBinding extends DataBindingViewHolder<DownloadEpisodeBinding2> {

	public DownloadEpisodeBinding(DownloadEpisodeBinding2 binding) {
		super(binding);
	}
}
