package com.gardarix.yonder.feature.viewer;

import extensions.ResultKt;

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
		// The emitted value itself is ignored; only the view model's current flag decides whether
		// to finish.
		if (ResultKt.isTrue((Boolean) activity.getViewerViewModel().finishOnPaymentCancel.getValue())) {
			activity.finish();
		}
		return Unit.INSTANCE;
	}
}
