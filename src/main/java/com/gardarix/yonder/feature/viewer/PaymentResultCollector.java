package com.gardarix.yonder.feature.viewer;

import com.gardarix.yonder.domain.model.DataResult;
import com.gardarix.yonder.domain.model.DataResultKtKt;
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.DeviceRegistrationFailPaymentException;
import com.gardarix.yonder.domain.usecase.common.pipeline.exception.PipeCancelException;


import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import payment.InfoData;

/**
 * Collector that performs [loadEpisodePurchaseState] if payment result is success.
 * Also Closes the activity upon receiving cancellation or device registration failure errors.
 */
public final class PaymentResultCollector<T> implements FlowCollector<T> {

	public final NovelViewerActivity activity;

	public PaymentResultCollector(NovelViewerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final Object emit(Object value, Continuation continuation) {
		// The flow is expected to emit DataResult of InfoData; any other type fails this cast.
		DataResult<InfoData> paymentResult = (DataResult<InfoData>) value;

		lj.a_2.a.b(("paymentResult#collect. " + paymentResult.getClass().getSimpleName()));
		// Results that are neither Success nor Error are logged and otherwise ignored.
		if (paymentResult instanceof DataResult.Success) {
			InfoData infoData = DataResultKtKt.getDataOrThrow(paymentResult);

			// Reload the episode after a successful payment.
			long episodeId = infoData.getEpisodeInfo().getEpisodeId();
			activity.getViewerViewModel().setTitleEpisodeId(activity.getTitleId(), episodeId);
		} else if (paymentResult instanceof DataResult.Error) {
			// Errors close the activity only while no episode is open yet.
			if (!activity.getViewerViewModel().isEpubLoadedState().getValue()) {
				Throwable throwable = ((DataResult.Error) paymentResult).getThrowable();
				// close activity only if it's cancellation or device registration failure
				if (throwable instanceof PipeCancelException ||
						throwable instanceof DeviceRegistrationFailPaymentException) {
					// Other error types leave the activity open even with the flag set.
					activity.finish();
				}
			}
		}
		return Unit.INSTANCE;
	}
}
