package com.cymenix.android.epubreader.internal.delegate

import com.cymenix.android.epubreader.internal.data.model.BridgeResult
import com.cymenix.android.epubreader.internal.delegate.model.EPubReaderCommandScrap

/**
 * EPubReader 스크랩데이터 콜백
 */
internal class SetScrapResultHandler(
	scrap: EPubReaderCommandScrap,
	private val scrapDelegate: EPubReaderScrapDelegateImpl
) : (BridgeResult) -> Unit {
	/**
	 * Every outcome that is Success or Fail ends in a throw; a Fail is logged first, with a
	 * fallback text when the message is null.
	 */
	override operator fun invoke(result: BridgeResult) {
		if (result is BridgeResult.Success<*>) {
			// The scrap command is not kept here, so handing on the result fails
			throw NullPointerException()
		}
		if (result is BridgeResult.Fail) {
			scrapDelegate.nelo2Logger.logError(
				result.exception.message ?: "setScrap Unknown Error"
			)
			throw NullPointerException()
		}
	}

}
