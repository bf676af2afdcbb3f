/*
 * Holds a DownloadTitleItemBindingBase data binding for one downloaded-title list row, using the
 * shared DataBindingViewHolder.
 */
package com.gardarix.yonder.feature.library.download.title;

import app.library.binding.DownloadTitleItemBindingBase;

import com.gardarix.yonder.feature.common.databinding.DataBindingViewHolder;

public final class DownloadTitleBinding extends DataBindingViewHolder<DownloadTitleItemBindingBase> {

	public DownloadTitleBinding(DownloadTitleItemBindingBase binding) {
		super(binding);
	}
}
