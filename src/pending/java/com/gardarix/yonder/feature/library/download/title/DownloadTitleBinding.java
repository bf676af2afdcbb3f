package com.gardarix.yonder.feature.library.download.title;

import app.library.binding.DownloadTitleBinding3;

import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder;

/**
 * View holder that only wraps the generated binding so an adapter can hold it.
 */
public final class DownloadTitleBinding extends DataBindingViewHolder<DownloadTitleBinding3> {

	public DownloadTitleBinding(DownloadTitleBinding3 binding) {
		super(binding);
	}
}
