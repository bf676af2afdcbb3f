package com.gardarix.yonder.feature.viewer;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector that finishes NovelViewerActivity on emission when the view model's flag is set.
 */
public final class ActivityFinishCollector<T> implements FlowCollector<T> {

	public final NovelViewerActivity activity;

	public ActivityFinishCollector(NovelViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The emitted value itself is ignored; closing the payment dialog finishes the viewer only
		// while no episode is open yet.
		if (!activity.getViewerViewModel().isEpubLoadedState().getValue()) {
			activity.finish();
		}
		return Unit.INSTANCE;
	}
}
