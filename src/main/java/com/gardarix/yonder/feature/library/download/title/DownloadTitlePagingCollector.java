/*
 * Collects paging load states for DownloadTitleFragment. For every emitted value, it scrolls the
 * fragment's title list back to the top and then returns Unit.
 */
package com.gardarix.yonder.feature.library.download.title;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class DownloadTitlePagingCollector<T> implements FlowCollector {
	public final DownloadTitleFragment fragment;

	public DownloadTitlePagingCollector(DownloadTitleFragment downloadTitleFragment) {
		this.fragment = downloadTitleFragment;
	}

	@Override
	public final Object emit(Object obj, Continuation continuation) {
		// A value of any other type than CombinedLoadStates makes this cast throw
		// ClassCastException.
		androidx.paging.CombinedLoadStates pagingData = (androidx.paging.CombinedLoadStates) obj;
		// Runs on every emission, even a repeat of the same load states, so the list jumps to
		// position 0 each time.
		this.fragment.getBinding().titleList.scrollToPosition(0);
		return Unit.INSTANCE;
	}
}
